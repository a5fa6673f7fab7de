package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ArticleItem
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.R
import models.MenuItem2

/**
 * One adapter for two lists: the menu's more-apps grid (MenuItem2: icon, title, a tap opens the
 * app's link) and the related articles (ArticleItem: image, title, a tap opens that article).
 */
class TarotListAdapter(
        val context: Context,
        val activity: MainActivity,
        val items: List<Any?>
) : RecyclerView.Adapter<TarotListAdapter.ItemHolder>() {

    /**
     * Both lookups use !!, so creating a holder throws at once if tarot_list_item lacks itemImage
     * or itemTitle.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemImage)!!
        val title: TextView = view.findViewById(R.id.itemTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.tarot_list_item, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Items are List<Any?>. A null or any other type binds nothing, so the row keeps what its
        // recycled view last showed.
        val item = items[position]

        if (item is MenuItem2) {
            holder.title.text = item.title
            // A remote list may give an icon URL; the built-in lists name a drawable instead.
            if (item.imglink != "") {
                activity.loadImage(item.imglink, holder.image)
            } else {
                // getIdentifier returns 0 when no drawable has that name, and setImageResource(0)
                // leaves the view with no image.
                holder.image.setImageResource(context.resources.getIdentifier(item.image, "drawable", context.packageName))
            }
            holder.itemView.setOnClickListener {
                // startActivity throws when no app can open the link. The tap then does nothing.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.bitlyLink)))
                } catch (ex: Exception) {
                }
            }
        } else if (item is ArticleItem) {
            holder.title.text = item.title
            val imageUrl = item.imageUrl
            // Without an image URL the image view is not touched and may still show an earlier
            // row's picture.
            if (!imageUrl.isNullOrEmpty()) {
                activity.loadImage(imageUrl, holder.image)
            }
            // The destination reads the open article from MainActivity.adPrefs.
            holder.itemView.setOnClickListener { v ->
                MainActivity.adPrefs = item
                // adPrefs must be set before navigate, or the article screen opens on the previous
                // article.
                Navigation.findNavController(v).navigate(R.id.openArticle)
            }
        }
    }
}
