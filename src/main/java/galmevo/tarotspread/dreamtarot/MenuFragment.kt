/*
 * Builds the menu screen: a three-column grid of other apps parsed from a JSON array, a card-back
 * popup whose deck name, image and lock state come from updateCardState, a December decoration,
 * and buttons wired to numbered click listeners. The grid's JSON comes from the shared cachedJson
 * when it holds a usable value, otherwise from a built-in list picked by the device language, and
 * populateList turns either one into MenuItem2 rows for TarotListAdapter. State is shared through
 * companion fields, which outlive each instance, and through MainActivity's static fields such as
 * cards, currentScreen, adSession and consentTracker. Everything that touches binding, including
 * the companion helpers and populateList, assumes it runs between onCreateView and onDestroyView,
 * while binding is set.
 */
package galmevo.tarotspread.dreamtarot

import adapters.TarotListAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.DisplayCallback
import app.helpers.BackgroundTask
import app.helpers.MenuClickListener
import app.helpers.ActionClickListener
import app.helpers.SelectionListener
import app.helpers.TarotCard
import kotlin.jvm.internal.Ref
import databinding.HomeFragmentBinding
import models.MenuItem2
import org.json.JSONArray
import tasks.DelayedRunnable
import java.util.Calendar
import java.util.Locale

/**
 * Takes no constructor arguments and keeps no saved state of its own; values that must survive a
 * view being destroyed and recreated live in the companion or in MainActivity, while the fields
 * below belong to one instance or one view.
 */
class MenuFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! in this class, including
     * those reached through the companion helpers and populateList, throws a NullPointerException
     * outside that window, so callers must make sure the view still exists.
     */
    @JvmField
    var binding: HomeFragmentBinding? = null

    /**
     * Replaced on each populateList call by a new TarotListAdapter over the freshly parsed items,
     * or set to null when the fragment has no context at that moment.
     */
    @JvmField
    var adapter: TarotListAdapter? = null

    /**
     * One queue per fragment instance, made with the no-argument constructor, so it posts to the
     * Looper of the thread that constructed the fragment; onViewCreated posts to it and
     * onDestroyView empties it.
     */
    @JvmField
    val handler = Handler()

    companion object {
        // Written by navigateWithSelection just before it navigates; starts as an empty string and
        // is nullable because the key passed in may be null. Being static, the value stays in
        // place after this fragment's view is gone.
        @JvmField
        var pendingSelection: String? = ""

        // Read in onViewCreated with three outcomes: an empty string starts a BackgroundTask and
        // falls back to the built-in list, the literal error only falls back, and any other value
        // is parsed as the app list. Because it is static, a value set once serves every later
        // menu view in the process.
        @JvmField
        var cachedJson = ""

        // Hides the card-back popup's blur and, when the flag is true, starts a BackgroundTask
        // built with the value 2 on a new thread. It takes the fragment as a parameter instead of
        // being an instance method, and it dereferences binding with !!, so it must be called on
        // the main thread while the fragment's view exists.
        @JvmStatic
        fun dismissBlur(menuFragment: MenuFragment, isShowSuccessMessage: Boolean) {

            // clearAnimation detaches any animation from progressBlur before hiding it, so the
            // hidden view is not left holding a running animation.
            menuFragment.binding!!.progressBlur.clearAnimation()
            // INVISIBLE keeps progressBlur's space in the layout, unlike the GONE that
            // onViewCreated uses for the initial state; whichever was set last decides whether the
            // view takes space.
            menuFragment.binding!!.progressBlur.visibility = View.INVISIBLE

            // When the flag is false the blur is only hidden and no thread starts.
            if (isShowSuccessMessage) {
                // The task runs on a plain new Thread, not on handler, so onDestroyView's
                // removeCallbacksAndMessages does not cancel it; each call with true starts one
                // more thread.
                Thread(BackgroundTask(menuFragment, 2)).start()
            }
        }

        // Tests pin the date of the December decoration with this; null means the device's date.
        @JvmField
        var dateOverride: Calendar? = null

        // Shows the deck chosen by cardValue in the card-back popup: its name, its back image and
        // one of two sets of lock-button resources. It finds the card by id in MainActivity.cards
        // and checks a stored string to decide whether the deck counts as unlocked. Preconditions:
        // some card must have that id, the fragment must be attached to a MainActivity, and
        // binding must be set; otherwise one of the !! or the cast throws.
        @JvmStatic
        fun updateCardState(menuFragment: MenuFragment, cardValue: String) {

            // Stays null when no card in MainActivity.cards has the requested id, which makes the
            // !! on the stored-string lookup below throw.
            var correctTarotCard: TarotCard? = null

            // Find correct Tarot card
            for (tarotCard in MainActivity.cards) {
                // Compared with ==, so by string content; elements of cards are nullable, and a
                // null element met before the match throws here.
                if (tarotCard!!.id == cardValue) {
                    correctTarotCard = tarotCard
                    // Stops at the first match, so with duplicate ids the earliest card in cards
                    // is the one shown.
                    break
                }
            }

            // Builds the key by prefixing the card id, so id 12 reads the key reverse12 and an
            // empty id reads reverse alone. The cast requires the fragment to be attached to a
            // MainActivity.
            val headline = (menuFragment.activity as MainActivity)
                    .getStoredString("reverse" + correctTarotCard!!.id)

            // Starts false and turns true only on a non-empty stored value; this flag is the only
            // stored per-card input to the lock decision below, the rest being category, premium
            // status and id.
            var isCardUnlocked = false

            // A stored empty string counts the same as no value: "" leaves the deck not unlocked,
            // while any text at all, even a single character, unlocks it.
            if (headline != null && headline.isNotEmpty()) {
                isCardUnlocked = true
            }

            // The deck itself: its name and its backs (the default deck has neither)
            menuFragment.binding!!.deckName.text = if (correctTarotCard.name.isNullOrEmpty())
                // A null or empty name falls back to the menu_default_deck string resource, so the
                // label never shows blank.
                menuFragment.getString(R.string.menu_default_deck) else correctTarotCard.name
            // Only a null or empty image field selects the bundled back; any other value is passed
            // to MainActivity.loadImage together with the deckImage view.
            if (correctTarotCard.image.isNullOrEmpty()) {
                menuFragment.binding!!.deckImage.setImageResource(R.drawable.deck_back_default)
            } else {
                // Clearing the drawable first means the previous deck's back does not stay on
                // screen if loadImage does not set the new one at once.
                menuFragment.binding!!.deckImage.setImageDrawable(null)
                (menuFragment.activity as MainActivity).loadImage(correctTarotCard.image!!, menuFragment.binding!!.deckImage)
            }

            // Cards outside categories 1 and 2 stay locked for non-premium users until unlocked
            if (!isCardUnlocked && correctTarotCard.category != 1 && correctTarotCard.category != 2
                    && !MainActivity.isPremium && correctTarotCard.id != "") {

                // First of two resource sets, chosen only when all five conditions above hold.
                // Example: a category 3 card with id abc, no stored reverse value, and a
                // non-premium user lands here; the same card with a stored value, or with category
                // 1 or 2, or with MainActivity.isPremium true, or with an empty id, goes to the
                // else branch. The three calls in each branch change together, so keep icon, text
                // and background in step when editing either set.
                menuFragment.binding!!.lockIcon.setImageResource(2131230927)

                menuFragment.binding!!.lockText.text = menuFragment.getString(2131951755)
                menuFragment.binding!!.lockButton.setBackgroundResource(2131230968)

            } else {
                // Second set, used for every other combination, including all premium users and
                // any card whose id is empty.
                menuFragment.binding!!.lockIcon.setImageResource(2131231004)

                menuFragment.binding!!.lockText.text = menuFragment.getString(2131951919)
                menuFragment.binding!!.lockButton.setBackgroundResource(2131230967)
            }
        }
    }

    /**
     * Records the key in the static pendingSelection, then navigates with the
     * navigateToBookmarkCards action from this fragment's NavController. The key is stored before
     * navigate is called, so the value is already in place when the navigation starts. requireView
     * throws IllegalStateException when the fragment has no view, so this must be called between
     * onCreateView and onDestroyView.
     */
    fun navigateWithSelection(key: String?) {
        pendingSelection = key
        val view = requireView()
        // findNavController walks up from the view to the hosting NavController and throws
        // IllegalStateException if the view is not inside a navigation host.
        val nav = Navigation.findNavController(view)
        nav.navigate(R.id.navigateToBookmarkCards)
    }

    /**
     * Only creates the view; all setup waits for onViewCreated, which runs after this returns,
     * with binding already set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to container, because the fragment framework adds the
        // returned root itself; the binding kept here is the one every later binding!! reads.
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Tears down in a set order: binding is dropped first so this fragment no longer holds the old
     * views, then pending handler work is removed, then MainActivity.currentScreen is cleared to
     * undo the menu mark made in onViewCreated, and super runs last.
     */
    override fun onDestroyView() {
        binding = null
        // Passing null removes every callback and message still queued on handler, including the
        // DelayedRunnable from onViewCreated if it has not run yet; threads started for
        // BackgroundTask are not affected.
        handler.removeCallbacksAndMessages(null)
        MainActivity.currentScreen = ""
        super.onDestroyView()
    }

    /**
     * Sets up the whole screen each time a view is created: marks the current screen, creates the
     * DisplayCallback, queues a DelayedRunnable, configures the grid, wires the buttons, applies
     * the December decoration, fills the app list, restores the selected deck and hides the popup.
     * binding is already set, because onCreateView runs before this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rating check runs only once MainActivity.mainContentShown is true; the cast requires
        // the host to be a MainActivity.
        if (MainActivity.mainContentShown) {
            (activity as MainActivity).checkRatingPrompt()
        }

        // Pairs with the empty string written in onDestroyView, so currentScreen reads menu only
        // while this view exists.
        MainActivity.currentScreen = "menu"

        // hiddenView starts GONE on every creation, whatever the layout declares.
        binding!!.hiddenView.visibility = View.GONE

        // A new DisplayCallback bound to this fragment replaces whatever MainActivity.adSession
        // held, even when display is not called below.
        MainActivity.adSession = DisplayCallback(this, 1)
        // display is called only when MainActivity.cardsThree has at least one element; with an
        // empty list the callback is created but left idle.
        if (!MainActivity.cardsThree.isEmpty()) {
            MainActivity.adSession?.display()
        }

        // A mutable int holder passed by reference, so DelayedRunnable works on one shared value
        // rather than a copy; it starts at -1.
        val trigger = Ref.IntRef()
        trigger.element = -1

        // Built with this fragment and the value 5, and posted through handler so that
        // onDestroyView can remove it.
        val tilt = DelayedRunnable(trigger, this, 5)
        // A delay of 0 still goes through the handler's queue instead of running inline.
        handler.postDelayed(tilt, 0)

        // Fixed size tells RecyclerView that changes to the adapter's content do not change the
        // list's own size, so it can skip a full layout pass on such changes.
        binding!!.appsList.setHasFixedSize(true)
        // Three columns: rows equal the item count divided by 3, rounded up, so 10 items fill 4
        // rows with one item in the last.
        binding!!.appsList.layoutManager = GridLayoutManager(context, 3)

        // Each control gets its own MenuClickListener code, and in this class every code from 1 to
        // 9 is used exactly once, so each code maps to one control here.
        binding!!.menuIcon.setOnClickListener(MenuClickListener(this, 1))
        binding!!.actionButton.setOnClickListener(MenuClickListener(this, 2))
        binding!!.menuButton.setOnClickListener(MenuClickListener(this, 3))
        binding!!.optionButton.setOnClickListener(MenuClickListener(this, 4))

        // Both decoration views are hidden on every creation and shown again only inside the date
        // window below, so the decoration is off outside it whatever the layout declares.
        binding!!.snowContainer.visibility = View.GONE
        binding!!.seasonalView.visibility = View.GONE

        // Seasonal decoration from December 8th on
        val c = Calendar.getInstance()
        // Only the instant is copied from dateOverride; c keeps the default time zone from
        // Calendar.getInstance, so month and day are computed in the device's zone, not in the
        // override's.
        dateOverride?.let { c.timeInMillis = it.timeInMillis }
        // Calendar.MONTH is zero-based, so December is 11 and the +1 makes it 12. Example:
        // December 7 gives 12 and 7 and fails the > 7 test; December 8 and December 31 pass;
        // January 1 gives month 1 and fails.
        if (c.get(Calendar.MONTH) + 1 == 12 && c.get(Calendar.DAY_OF_MONTH) > 7) {

            val animation = AnimationUtils.loadAnimation(context, R.anim.seasonal_swing)

            binding!!.seasonalView.startAnimation(animation)
            binding!!.snowContainer.visibility = View.VISIBLE
            binding!!.seasonalView.visibility = View.VISIBLE
        }

        // A new thread is started only when cachedJson is empty, so once it holds anything,
        // including error, returning to the menu starts no further task. The check below runs
        // right after start and does not wait for the thread.
        if (cachedJson == "") Thread(
                BackgroundTask(this, 4)
        ).start()
        // Only a value other than "" and error is parsed. Example: [] is parsed and gives an empty
        // grid, while error falls back to the built-in list below.
        if (cachedJson != "" && cachedJson != "error") {
            populateList(cachedJson)
        } else {
            // language is the default locale's language code without the region, so es_MX and
            // es_ES both give es; the comparisons below ignore case.
            val defaultLanguage = Locale.getDefault().language
            // Picks one built-in JSON array: es, pt, fr, de, it and pl each have their own, and
            // every other language, such as ja, gets the else branch. Every array holds objects
            // with title, image, appId and the link key; none has an imglink key, so every item
            // built from them gets an empty imglink. Each also includes an entry whose appId
            // equals this package, which populateList drops.
            populateList(
                    when {
                        // Spanish
                        defaultLanguage.equals("es", ignoreCase = true) -> "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Galleta Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot Los Ángeles\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot Gitano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Tarot del Amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Galleta Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Lectura de Manos\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Mágico\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunidad Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerología\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diario\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendario Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Trébol Suerte\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Herradura Suerte\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot Español\",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot Egipcio\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Hechizos Magia Blanca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora del Amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Adivinación Huella\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Péndulo Vidente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente Adivino\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espejo Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Vidente Gitana\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinación Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de las Brujas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Brujas\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Negro\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinación\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Diosas\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinación Rúnica\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot Hadas\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarot Trabajo\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Piedras y Atribuciones\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Hechizos Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas Medicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ritmos Binaurales\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sonidos Relajantes\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sueños\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nombres\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora Amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"

                        // Portuguese
                        defaultLanguage.equals("pt", ignoreCase = true) -> "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Biscoito Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola de Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot de Anjos\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot cigano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Tarot do amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Biscoito da Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Leitura à mão\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunidade Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diário\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendário Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Trevo da Sorte\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Ferradura Sorte\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot espanhol\",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot egípcio\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Magia Branca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora do amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divinação de dedos\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Pêndulo Vidência\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espelho Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Cigana Vidente\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinhação Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de Bruxas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Bruxas\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Preto\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinhação\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot das Deusas\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinhação Runes\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot de fada\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarô Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot de Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarô de trabalho\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Pedras Preciosas\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Feitiços Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas medicinais\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ondas Binaurais\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons Relaxantes\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sonhos\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nomes\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora do amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"

                        // French
                        defaultLanguage.equals("fr", ignoreCase = true) -> "[{\"title\":\"Tarot original\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"Biscuit chinois 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Boule de cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarot des Anges\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarot tzigane\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Tarot de l'amour\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Biscuit chinois\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lecture des paumes\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Magique\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Communauté Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numérologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoscope du jour\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendrier lunaire\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Trèfle chanceux\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Fer à cheval chanceux\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot espagnol\",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot égyptien\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Sorts Magie Blanche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Boule de cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Voyant 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Divination des doigts\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendule du voyant\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Zoltar\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Miroir magique\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Voyant gitan\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divination runique 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runes de Sorcières\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Sorcières du Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarot noir\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divination I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Déesses du Tarot\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Divination runique\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Tarot des fées\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot du travail\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarot de Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pierres et attributions\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Sorts de magie noire\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Plantes médicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons relaxants\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Signification des rêves\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Signification des noms\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"

                        // German
                        defaultLanguage.equals("de", ignoreCase = true) -> "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Glückskeks\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"3D-Kristallkugel\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"3D-Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Engel Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Zigeuner-Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Liebes-Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Glückskeks\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Handlesen\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magisches Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Wicca-Gemeinschaft\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Tageshoroskop\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Mondkalender\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Glücksklee\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Hufeisen\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot Spanisch \",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Ägyptisches Tarot\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Weißmagische Zaubersprüche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Kristallkugel\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Tarot-Leser\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wahrsagerei Fingerabdruck\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Seher Pendel\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wahrsagerin\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magischer Spiegel\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Zigeuner-Wahrsagerin\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"3D Runen Weissagung\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Hexen Runen\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Hexen Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Schwarzes Tarot\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Weissagung\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"}, {\"title\":\"Tarot Göttinnen\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runen Weissagung\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Feen-Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Feng-Shui-Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Lenormand-Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Karriere-Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite-Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Edelsteine\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Schwarzmagische Zaubersprüche\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Arzneipflanzen\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaurale Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Entspannende Klänge\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Bedeutung der Träume\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Bedeutung der Namen\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"

                        // Italian
                        defaultLanguage.equals("it", ignoreCase = true) -> "[{\"title\":\"Tarocchi\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"biscotto della fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"sfera di cristallo 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarocchi 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarocchi degli angeli\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarocchi zingari\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Tarocchi dell'amore\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Biscotto della fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lettura della mano\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarocchi magici\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Comunità Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Oroscopo quotidiano\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendario lunare\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Trifoglio fortunato\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Ferro di cavallo\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarocchi spagnoli \",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarocchi egiziani\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Incantesimi di magia bianca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Sfera di cristallo\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calcolatrice dell'amore\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Lettore di tarocchi\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Impronta divinatoria\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendolo del veggente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Cartomante\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Specchio magico\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Chiromante zingaro\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divinazione runica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Rune delle streghe\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarocchi delle streghe\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarocchi neri\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divinazione I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarocchi Dee\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Rune divinazione\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Fata Tarocchi\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarocchi Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarocchi Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarocchi della carriera\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarocchi Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pietre preziose\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Incantesimi di magia nera\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Piante medicinali\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Battiti binaurali\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Suoni rilassanti\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significato dei sogni\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Significato dei nomi\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calcolatrice dell'amore\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"

                        // Polish
                        defaultLanguage.equals("pl", ignoreCase = true) -> "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Kryształowa kula 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Anioły Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Cygański Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Tarot Miłości\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Ciasteczko z wróżbą\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Czytanie z ręki\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magiczny Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Wspólnota Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoskop dzienny\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Kalendarz księżycowy\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Szczęśliwa Koniczynka\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Szczęśliwa podkowa\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Hiszpańska talia tarota\",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot egipski\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Zaklęcia Białej Magii\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Kryształowa Kula\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Kalkulator miłości\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Czytnik tarota\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wróżenie odcisk palca\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Wahadło jasnowidza\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wróżbita\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magiczne lustro\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Cygański wróżbita\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Wróżenie z run 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runy czarownic\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Czarownice Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Czarny Tarot\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Wróżenie z I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Boginie\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runy Wróżenie\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Wróżka Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot kariery\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Kamienie szlachetne\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Zaklęcia Czarnej Magii\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Rośliny lecznicze\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Dźwięki relaksujące\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Znaczenie snów\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Znaczenie imion\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Kalkulator miłości\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"

                        else -> "[{\"title\":\"Original Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://links.example/01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://links.example/02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"3D Crystal Ball\",\"image\":\"bola\",\"BitlyLink\":\"https://links.example/03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"3D Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://links.example/04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot of Angels\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://links.example/05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Gypsy Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://links.example/06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://links.example/07\",\"appId\":\"galmevo.tarotspread.dreamtarot\"},{\"title\":\"Love Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://links.example/08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Fortune Cookie\",\"image\":\"galleta\",\"BitlyLink\":\"http://links.example/09\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Hand Reading\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://links.example/10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://links.example/11\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Wicca Community\",\"image\":\"community\",\"BitlyLink\":\"https://links.example/12\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerology\",\"image\":\"numerologia\",\"BitlyLink\":\"https://links.example/13\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Daily Horoscope\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://links.example/14\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Moon Calendar\",\"image\":\"lunar\",\"BitlyLink\":\"https://links.example/15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Lucky Clover\",\"image\":\"trebol\",\"BitlyLink\":\"https://links.example/16\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Lucky Horseshoe\",\"image\":\"herradura\",\"BitlyLink\":\"https://links.example/17\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Spanish Tarot\",\"image\":\"espanol\",\"BitlyLink\":\"https://links.example/18\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Egyptian Tarot\",\"image\":\"egipcio\",\"BitlyLink\":\"https://links.example/19\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"White Magic Spells\",\"image\":\"hechizos\",\"BitlyLink\":\"http://links.example/20\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Crystal Ball\",\"image\":\"destino\",\"BitlyLink\":\"http://links.example/21\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Love Calculator\",\"image\":\"lovenew\",\"BitlyLink\":\"https://links.example/22\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarot reader\",\"image\":\"tarotista\",\"BitlyLink\":\"https://links.example/23\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divination Fingerprint\",\"image\":\"huellas\",\"BitlyLink\":\"https://links.example/24\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Seer Pendulum\",\"image\":\"pendulo\",\"BitlyLink\":\"https://links.example/25\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Fortune Teller\",\"image\":\"zoltar\",\"BitlyLink\":\"https://links.example/26\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Magic Mirror\",\"image\":\"espejo\",\"BitlyLink\":\"https://links.example/27\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Gypsy Fortune Teller\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://links.example/28\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"3D Runic Divination\",\"image\":\"runas3d\",\"BitlyLink\":\"https://links.example/29\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Witches Runes\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://links.example/30\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Witches Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://links.example/31\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Black Tarot\",\"image\":\"negro\",\"BitlyLink\":\"https://links.example/32\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Divination\",\"image\":\"iching\",\"BitlyLink\":\"https://links.example/33\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Goddesses\",\"image\":\"diosas\",\"BitlyLink\":\"https://links.example/34\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Runes Divination\",\"image\":\"rune\",\"BitlyLink\":\"https://links.example/35\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Fairy Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://links.example/36\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Feng Shui Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://links.example/37\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Lenormand Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://links.example/38\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Career Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://links.example/39\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://links.example/40\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Crystal Gemstones\",\"image\":\"gemas\",\"BitlyLink\":\"https://links.example/41\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Black Magic Spells\",\"image\":\"magianegra\",\"BitlyLink\":\"https://links.example/42\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Medicinal Plants\",\"image\":\"plantas\",\"BitlyLink\":\"https://links.example/43\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://links.example/44\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Relaxing Sounds\",\"image\":\"relax\",\"BitlyLink\":\"https://links.example/45\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Meaning of dreams\",\"image\":\"suenos\",\"BitlyLink\":\"http://links.example/46\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Meaning of Names\",\"image\":\"nombres\",\"BitlyLink\":\"http://links.example/47\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Love Calculator\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://links.example/48\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
                    }
            )
        }

        // popupLayout is hidden before the selection listener runs below, so any visibility change
        // that onSelected makes comes after this reset.
        binding!!.popupLayout.visibility = View.GONE

        /** Init the app selection listener */
        MainActivity.consentTracker = SelectionListener(this, 0)

        // The try covers the cast, the stored lookup, the fallback search and onSelected; any
        // exception in them, such as no card having an empty id, is caught and ignored, and the
        // selection is then skipped.
        try {
            val mainActivity = activity as MainActivity

            // Try to get the stored selection, else the card with an empty id
            val value = mainActivity.getStoredString("sel_rev") ?: kotlin.run {
                // The fallback runs only when getStoredString returns null; a stored empty string
                // is passed on unchanged.
                var selectedCard: TarotCard? = null

                for (tarotCard in MainActivity.cards) {
                    // Looks for the first card whose id is the empty string.
                    if (tarotCard!!.id == "") {
                        selectedCard = tarotCard
                        break
                    }
                }
                // Returns the found card's id, which is always "" when a card was found; if none
                // has an empty id, !! throws and the catch below skips the selection.
                selectedCard!!.id
            }

            // Passes the deck id, either the stored one or "", to the SelectionListener created
            // above with this fragment and the value 0.
            MainActivity.consentTracker?.onSelected(value)

        } catch (ex: Exception) {
        }

        // Both blur layers start GONE, so the popup is closed when the screen opens; dismissBlur
        // later hides progressBlur with INVISIBLE instead.
        binding!!.progressBlur.visibility = View.GONE
        binding!!.overlayBlur.visibility = View.GONE
        // Uses MenuClickListener code 5 on the popup itself; the ActionClickListener below also
        // receives 5, but it is a different class.
        binding!!.popupLayout.setOnClickListener(MenuClickListener(this, 5))
        // The card-back popup: a tap on the blur outside it closes it, its lock button chooses the
        // deck it shows (asking for a rewarded ad first when that deck is locked).
        binding!!.progressBlur.setOnClickListener(MenuClickListener(this, 9))
        // Each call creates a fresh ObjectRef whose element starts null, handed to the
        // ActionClickListener; nothing else in this fragment keeps a reference to it.
        binding!!.lockButton.setOnClickListener(ActionClickListener(this, Ref.ObjectRef<TarotCard?>(), 5))

        // The screens that only the menu opens: the articles list, the wallpapers and the Diario reading
        binding!!.articlesButton.setOnClickListener(MenuClickListener(this, 6))
        binding!!.wallpapersButton.setOnClickListener(MenuClickListener(this, 7))
        binding!!.diarioButton.setOnClickListener(MenuClickListener(this, 8))
    }

    /**
     * Parses a JSON array of app entries into MenuItem2 objects and shows them in appsList through
     * a new TarotListAdapter. Each entry must have title, image, appId and the link key; imglink
     * is optional. It touches binding and the RecyclerView, so it must run on the main thread
     * while the view exists. A malformed array or a missing required key throws out of this
     * method, and onViewCreated does not catch it.
     */
    fun populateList(json: String) {

        try {
            // Collects the kept items in array order; the entry for this app is skipped, so an
            // adapter position can be one lower than the index of the same entry in the JSON.
            val dataList = ArrayList<MenuItem2>()
            // JSONArray throws JSONException when the text is not a JSON array, for example an
            // object such as {"a":1} or the literal error.
            val jsonObject = JSONArray(json)
            // Length is read once; an empty array runs no iterations and yields an empty grid.
            val jsonObjectSize = jsonObject.length()

            var item: MenuItem2

            // Example: an array of three objects whose second has appId equal to this package
            // yields two items, the first and the third, in that order.
            for (i in 0 until jsonObjectSize) {

                // A new MenuItem2 per index is required because dataList keeps references; reusing
                // one instance would make every row show the last entry.
                item = MenuItem2()

                //getting the json object of the particular index inside the array
                val title = jsonObject.getJSONObject(i).getString("title")
                // getString throws JSONException when the key is missing and turns a number or
                // boolean into its text, so an image value of 5 would become "5".
                val image = jsonObject.getJSONObject(i).getString("image")
                val bitlyLink = jsonObject.getJSONObject(i).getString("BitlyLink")
                // appId also drives the filter below, so an entry whose value equals this package
                // never reaches the grid.
                val appId = jsonObject.getJSONObject(i).getString("appId")

                // imglink defaults to an empty string and stays empty when the key is absent,
                // which is the case for every entry of the built-in lists.
                var imglink = ""
                try {
                    // The catch turns the JSONException for a missing key into that empty default.
                    imglink = jsonObject.getJSONObject(i).getString("imglink")
                } catch (ex: Exception) {
                }

                item.title = title
                item.image = image
                item.bitlyLink = bitlyLink
                item.appId = appId
                item.imglink = imglink

                // Leave this app itself out of the list
                if (appId != "galmevo.tarotspread.dreamtarot") {
                    // The comparison is exact and case-sensitive, so only the string equal to this
                    // package name is left out.
                    dataList.add(item)
                }
            }

            // Reads the nullable context once, so the null check and the constructor see the same
            // value.
            val context = context
            // With no context the adapter becomes null, and setting it clears appsList instead of
            // keeping old rows; otherwise the cast requires the host to be a MainActivity.
            adapter = if (context != null) TarotListAdapter(context, activity as MainActivity, dataList) else null
            // Assigning here replaces any adapter from an earlier call, so repeated calls show
            // only the latest list.
            binding!!.appsList.adapter = adapter

            // On a null adapter the ?. call does nothing.
            adapter?.notifyDataSetChanged()

        } catch (err: Throwable) {
            // Rethrows the same Throwable unchanged, so callers get the original exception type
            // and stack trace, such as a JSONException from the parsing above.
            throw err
        }

    }
}
