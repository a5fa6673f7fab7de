package galmevo.tarotspread.dreamtarot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import adapters.WallpaperAdapter
import app.helpers.Callback
import app.helpers.CarouselCallback
import app.helpers.ImageLoadListener
import app.helpers.WallpaperClickListener
import app.helpers.WallpaperInfo
import com.bumptech.glide.Glide
import databinding.MainFragmentBinding
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * The wallpapers screen: a carousel of the wallpapers of assets/wallpapers.json over a blurred copy
 * of the current one, its unlock button and the preview panel (blurView).
 */
class wallpapers : Fragment() {
    /**
     * Set in onCreateView and read by updateWallpaperButtons, so that function must not run before
     * the view exists.
     */
    lateinit var binding: MainFragmentBinding

    @JvmField
    var cartasBinding: WallpaperAdapter? = null

    // The wallpaper in the centre of the carousel, and the list it comes from.
    @JvmField
    val holder = Ref.ObjectRef<WallpaperInfo>()

    /**
     * Filled by the loading thread before the first selection is posted; ItemSelectListener mode 9
     * indexes into it by carousel position.
     */
    @JvmField
    val items = Ref.ObjectRef<ArrayList<WallpaperInfo>>()

    companion object {
        // Targets of apply: the first option is the home screen, the second the lock screen.
        @JvmField
        var firstToggleOn = true

        @JvmField
        var secondToggleOn = true

        // Called when a carousel item is tapped (ClickHandler mode 3).
        @JvmField
        var itemCallback: Callback? = null

        // Shows whether the current wallpaper is locked (no "wp" plus id stored, not premium) and
        // loads its blurred copy behind the carousel (ImageLoadListener kind 3).
        @JvmStatic
        fun updateWallpaperButtons(holder: Ref.ObjectRef<WallpaperInfo>, wallpaper: wallpapers) {
            val locked = (wallpaper.activity as MainActivity).getStoredFloat("wp" + holder.element.id) == -1f && !MainActivity.isPremium
            wallpaper.binding.unlockButton.setText(if (locked) R.string.wall_unlock else R.string.wall_open)
            wallpaper.binding.unlockButton.setBackgroundResource(if (locked) R.drawable.lock_button_locked else R.drawable.lock_button_unlocked)
            wallpaper.binding.unlockButton.setCompoundDrawablesWithIntrinsicBounds(if (locked) R.drawable.lock_icon_locked else R.drawable.lock_icon_unlocked, 0, 0, 0)
            wallpaper.binding.unlockButton.setOnClickListener(WallpaperClickListener(wallpaper, holder, 2))
            // Nothing is drawn into a view here; the blurred copy is put in place by the listener
            // once the thumbnail arrives.
            Glide.with(wallpaper)
                .load(holder.element.thumbUrl)
                .listener(ImageLoadListener(wallpaper, 3))
                .preload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.main_fragment, container, false)
        binding = MainFragmentBinding.bind(v)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // A tapped item is slid to the centre; the carousel then reports it as the current one.
        itemCallback = Callback { item ->
            val itemView = binding.carousel.layoutManager!!.findViewByPosition(item.position)
            // A tapped item that is no longer laid out gives null, and then nothing scrolls.
            if (itemView != null) {
                // Item centre minus carousel centre: an item spanning 600 to 900 in a 1080-wide
                // carousel gives 750 - 540 = 210 px to the right.
                binding.carousel.smoothScrollBy((itemView.left + itemView.right) / 2 - binding.carousel.width / 2, 0)
            }
        }
        val assets = requireContext().assets
        Thread {
            val list = ArrayList<WallpaperInfo>()
            // Every entry must carry "id", "imageUrl" and "thumbUrl" strings, because getString
            // throws when one is absent.
            val json = JSONArray(assets.open("wallpapers.json").bufferedReader().use { it.readText() })
            for (i in 0 until json.length()) {
                val o = json.getJSONObject(i)
                list.add(WallpaperInfo(o.getString("id"), o.getString("imageUrl"), o.getString("thumbUrl")))
            }
            // Set before posting to the UI thread, so the list is in place when the first
            // selection arrives.
            items.element = list
            activity?.runOnUiThread {
                // The view may have gone while the file was read. An empty file shows no
                // wallpaper.
                if (view != null && list.isNotEmpty()) CarouselCallback(holder, this, items).invoke(list[0])
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is static and reads this fragment's binding, so it must not outlive the
        // view.
        itemCallback = null
    }
}
