package galmevo.tarotspread.dreamtarot

import adapters.TarotListAdapter
import app.helpers.ImageLoadListener

import databinding.ArticlesBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** The article list (MainActivity.cardsOne) over its blurred background; a tap opens that article. */
class articles : Fragment() {

    lateinit var binding: ArticlesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticlesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ImageLoadListener kind 2 blurs the loaded picture into binding.backgroundImage.
        Glide.with(requireView()).load(R.drawable.articles_background).apply(RequestOptions().override(150, 300))
            .listener(ImageLoadListener(this, 2)).preload()

        // TarotListAdapter sets MainActivity.adPrefs on a tap and opens Article.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        // The adapter is given MainActivity.cardsOne itself. The cast throws if this fragment is
        // hosted by another activity.
        binding.recyclerView.adapter = TarotListAdapter(requireContext(), activity as MainActivity, MainActivity.cardsOne)
    }
}
