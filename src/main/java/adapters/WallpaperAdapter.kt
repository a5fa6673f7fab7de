/*
 * Feeds the wallpapers carousel from the list it was given, which it keeps without copying, so the
 * item count and every bind follow that list's current contents. prepare warms Glide's cache with
 * each thumbUrl, and binding later loads the same URL through MainActivity.loadImage.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ClickHandler
import app.helpers.Item
import app.helpers.WallpaperInfo
import com.bumptech.glide.Glide
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.R

/**
 * Carousel adapter of the wallpapers screen: one thumbnail per wallpaper; a tap goes to
 * ClickHandler mode 3 with the tapped Item.
 */
class WallpaperAdapter(
    val context: Context,
    val activity: MainActivity,
    val items: ArrayList<WallpaperInfo>,
    val carousel: CarouselRecyclerview
) : RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbImage: ImageView = view.findViewById(R.id.thumbImage)
    }

    // Starts loading every thumbnail before the carousel asks for it.
    fun prepare() {
        for (item in items) {
            // Glide.with(carousel) ties each preload request to the lifecycle of whatever hosts
            // the carousel view.
            Glide.with(carousel).load(item.thumbUrl).preload()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A wallpaper whose thumbUrl is null throws NullPointerException here, so every listed
        // item needs a thumbnail URL.
        activity.loadImage(items[position].thumbUrl!!, holder.thumbImage)
        // A new listener on every bind keeps a recycled holder's tap tied to the position and
        // wallpaper it now shows.
        holder.itemView.setOnClickListener(ClickHandler(Item(position, items[position]), 3))
    }

    override fun getItemCount(): Int = items.size
}
