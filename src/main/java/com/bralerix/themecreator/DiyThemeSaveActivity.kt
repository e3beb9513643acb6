/*
 * Shows a finished do-it-yourself keyboard theme in a preview, lets the user unlock saving it by
 * watching a rewarded ad, and then applies it. onCreate builds the preview and re-spaces its keys,
 * then binds each LiveData of ThemeSaveViewModel to an observer that fills the preview. The
 * rewarded-ad callback saves the theme, stores the result in viewModel.savedTheme and moves the
 * state to APPLY. The apply button later reads savedTheme, or first sends the user through
 * keyboard setup. The ad listener is attached in onCreate and must be detached in onDestroy.
 */
package com.bralerix.themecreator

import theme.ZalleRioConfig
import app.ui.StatusBarHelper
import app.screen.observers.ScreenObserver
import observers.ThemeObserver
import screen.ResultObserver
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.broken.heart.emoji.R
import com.bralerix.event.app.EventReporter
import com.bralerix.plugin.manager.App
import listener.CancelClickListener
import diy.ThemeSaveViewModel
import diy.ThemeState
import ads.AdManager
import keyboard.KeyboardStatusChecker
import nativead.AdEventListener
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import databinding.ActivityDiyThemeSaveBinding
import factory.IntentViewModelFactory
import keyui.BorderObserver
import keyui.StyleObserver
import player.SoundPlayer
import result.SetupResultCallback
import services.ServiceManager
import services.ServiceType
import settings.SettingService
import setup.EffectSetup
import setup.FontSetup
import observers.NativeAdSetup
import sound.SoundLoader
import tracking.EventExtras
import tracking.Tracker
import util.AppExtensions
import creator.ColorObserver
import theme.creator.observer.ErrorToastObserver
import creator.OpacityObserver
import theme.creator.observer.ThemeDataHolder
import preview.ThemePreviewHolder

class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(), View.OnClickListener, ThemePreviewHolder.PreviewListener {

    /**
     * The factory receives this activity's launching Intent, so the view model is built from what
     * the caller passed in.
     */
    private val viewModel by viewModels<ThemeSaveViewModel>(factoryProducer={ IntentViewModelFactory(intent, 1) })
    lateinit var mPreviewHolder: ThemePreviewHolder
    /**
     * Registered as a field initializer, which runs during construction. AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED, and this
     * satisfies that.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SetupResultCallback(this, 1))

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun createBinding(): ActivityDiyThemeSaveBinding = ActivityDiyThemeSaveBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            ivDiyThemeSaveClose.setOnClickListener(this@DiyThemeSaveActivity)
            bgAdView.setOnClickListener(this@DiyThemeSaveActivity)
            tvAdUnlock.setOnClickListener(this@DiyThemeSaveActivity)
            tvDiyThemeSaveApply.setOnClickListener(this@DiyThemeSaveActivity)
            themePreviewLayout.setOnClickListener(this@DiyThemeSaveActivity)
            // This activity is passed in as the PreviewListener, so the preview's callbacks land
            // in the on-Preview methods below.
            mPreviewHolder = ThemePreviewHolder(themePreview.root as ViewGroup, fabKeyboardPreviewSwitch, this@DiyThemeSaveActivity, CancelClickListener(this@DiyThemeSaveActivity, 1))
            // The top bar and the opacity, blur, sound and text-colour panels are hidden, so only
            // the keyboard preview itself remains on screen.
            mPreviewHolder.topBar.root.setVisibility(View.GONE)
            mPreviewHolder.opacityPanel.hide()
            mPreviewHolder.blurPanel.hide()
            mPreviewHolder.soundPanel.dismiss()
            mPreviewHolder.textColorPanel.dismiss()
            val resources = getResources()
            // This single dimension drives all the spacing below. For example, if it is 3px,
            // ordinary keys get 3px on each side. Edge keys then get 6px on their outer side, and
            // bottom keys get 6px below.
            val mar4 = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
            for(b in mPreviewHolder.keys){
                val o = b.getLayoutParams()
                if(o is ViewGroup.MarginLayoutParams){
                    o.leftMargin = mar4
                    o.rightMargin = mar4
                }
                // setLayoutParams is called even when the params were changed in place. The call
                // is what requests a new layout, so the new margins would not show without it.
                b.setLayoutParams(o)
            }
            // Function keys, left and right edge keys and bottom keys have their own backgrounds
            // cleared to transparent. Ordinary keys keep theirs.
            for(t in mPreviewHolder.functionKeys){
                t.setBackgroundColor(Color.TRANSPARENT)
                val mar = t.getLayoutParams()
                if(mar is ViewGroup.MarginLayoutParams){
                    mar.leftMargin = mar4
                    mar.rightMargin = mar4
                }
                t.setLayoutParams(mar)
            }
            val m4 = mPreviewHolder.space
            val mar3 = m4.getLayoutParams()
            if(mar3 is ViewGroup.MarginLayoutParams){
                mar3.leftMargin = mar4
                mar3.rightMargin = mar4
            }
            m4.setLayoutParams(mar3)
            for(c in mPreviewHolder.leftKeys){
                c.setBackgroundColor(Color.TRANSPARENT)
                val lisMar = c.getLayoutParams()
                if(lisMar is ViewGroup.MarginLayoutParams){
                    // Only the outer margin is doubled here. The right margin of the left-column
                    // keys is not changed by this loop.
                    lisMar.leftMargin = mar4 * 2
                }
                c.setLayoutParams(lisMar)
            }
            for(c in mPreviewHolder.rightKeys){
                c.setBackgroundColor(Color.TRANSPARENT)
                val mlist = c.getLayoutParams()
                if(mlist is ViewGroup.MarginLayoutParams){
                    mlist.rightMargin = mar4*2
                }
                c.setLayoutParams(mlist)
            }
            for(m3 in mPreviewHolder.bottomKeys){
                m3.setBackgroundColor(Color.TRANSPARENT)
                val bottomMargin = m3.getLayoutParams()
                if(bottomMargin is ViewGroup.MarginLayoutParams){
                    bottomMargin.bottomMargin = mar4 * 2
                }
                m3.setLayoutParams(bottomMargin)
            }
        }
        // Each observer is tied to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        viewModel.errorMessage.observe(this, ErrorToastObserver.INSTANCE)
        viewModel.state.observe(this, ScreenObserver(this, 1))
        viewModel.theme.observe(this, ThemeObserver(this, 1))
        viewModel.background.observe(this, StyleObserver(this, 2))
        viewModel.keyBorder.observe(this, BorderObserver(this, 2))
        viewModel.font.observe(this, FontSetup(this, 2))
        viewModel.buttonEffect.observe(this, EffectSetup(this, 3))
        viewModel.sound.observe(this, NativeAdSetup(this, 2))
        viewModel.keyOpacity.observe(this, OpacityObserver(this, 1))
        viewModel.textColor.observe(this, ColorObserver(this, 1))
        viewModel.blur.observe(this, OpacityObserver(this, 0))
        viewModel.popup.observe(this, ColorObserver(this, 0))
        viewModel.applyResult.observe(this, ResultObserver(this, 1))
        val content = binding.adContainer
        // The native ad is shown in the container first, and then a load for that placement is
        // started.
        AdManager.show(content, "native3", null, this)
        AdManager.load(this, "native3", null)
        AdManager.getAd("splash")?.show(this)
        // The listener is attached before the rewarded load begins, so the onAdLoaded for this
        // load reaches refreshUnlockViews.
        AdManager.getAd("general_rewarded")?.addListener(adListener)
        AdManager.load(this, "general_rewarded", null)
        val params = EventExtras.create(App.getContext())
        Tracker.log("diy_finish_page", "show", null, null, params)
    }

    /**
     * Declared below onCreate, but property initializers run at construction, so it is already set
     * when onCreate registers it.
     */
    private val adListener = object : AdEventListener() {

        // The reward itself unlocks saving. The theme is persisted only here in this activity, and
        // the state is then moved to APPLY.
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            val themeViewModel = viewModel
            // If customTheme is null, nothing is saved and savedTheme stays as it was, but the
            // state still becomes APPLY.
            themeViewModel.customTheme?.let { currentTheme ->
                currentTheme.sound?.let { themeSoundInfo ->
                    val soundManager = SoundLoader.load(themeSoundInfo)
                    val settingService = ServiceManager.getService(ServiceType.SERVICE_SETTING) as SettingService
                    // A sound that fails to load clears the player and turns theme sound off,
                    // rather than keeping the previous sound.
                    if (soundManager != null) {
                        soundManager.setVolume(settingService.getSoundVolume())
                        SoundPlayer.getInstance().setSound(soundManager)
                        settingService.setThemeSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSound(null)
                        settingService.setThemeSoundEnabled(false)
                    }
                }
                // notifyThemesChanged and flush follow the save, so other readers see the new
                // theme and the store is written out.
                themeViewModel.savedTheme = ZalleRioConfig.Holder.INSTANCE.saveCustomTheme(currentTheme)
                ZalleRioConfig.Holder.INSTANCE.notifyThemesChanged()
                ZalleRioConfig.Holder.INSTANCE.themeStore.flush()
                currentTheme.isSaved = true
                App.getInstance()
                val p0 = EventReporter.Params()
                // When ThemeDataHolder has no image URL, "own_pic" is reported instead.
                p0.bundle.putString("url", ThemeDataHolder.imageUrl ?: "own_pic")
                EventReporter.report("theme_customized_save", "success", "item", p0)
                val buttonEffect = currentTheme.buttonEffect
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val btnEffectId = buttonEffect.id
                    val channel = EventReporter.channel
                    // The button effect bundle is built here but never sent
                    val bundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", btnEffectId.toString())
                }
            }
            themeViewModel.mutableState.setValue(ThemeState.APPLY)
        }

        // This can arrive after the user has left the screen, which is why refreshUnlockViews
        // checks isFinishing.
        override fun onAdLoaded(oid: String) {
            refreshUnlockViews()
        }
    }

    /**
     * Does nothing unless the state is PURCHASE, so taps after unlocking are ignored and are not
     * logged.
     */
    private fun unlockWithAd() {
        val state = viewModel.state.getValue()
        if (state == null || state != ThemeState.PURCHASE) {
            return
        }
        val loader = AdManager.getAd("general_rewarded")
        if (loader?.isLoaded(null) == true) {
            AdManager.getAd("general_rewarded")?.show(this)
        } else {
            AdManager.load(this, "general_rewarded", null)
            refreshUnlockViews()
        }
        val context = App.getContext()
        val eventParams = EventExtras.create(context)
        Tracker.log("diy_finish_page", "unlock_click", null, null, eventParams)
    }

    /**
     * bgAdView stays visible in both branches. Only the spinner and the unlock text swap,
     * depending on whether the rewarded ad is still loading.
     */
    private fun refreshUnlockViews() {
        if (isFinishing()) {
            return
        }
        val loader = AdManager.getAd("general_rewarded")
        val binding = this.binding
        if (loader?.isLoading(null) == true) {
            binding.tvAdUnlock.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.loadingIV.visibility = View.VISIBLE
        } else {
            binding.loadingIV.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.tvAdUnlock.visibility = View.VISIBLE
        }
    }

    /**
     * The rewarded ad is looked up by key from AdManager rather than owned by this activity.
     * Removing the listener stops reward callbacks from reaching a destroyed activity.
     */
    override fun onDestroy() {
        AdManager.getAd("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    override fun onPreviewReady() = Unit

    override fun onPreviewClicked() {
        // Tapping the preview only resets the status bar to its default look.
        StatusBarHelper.applyDefaultStatusBar(this)
    }

    override fun onItemSelected(itemId: Int) = Unit

    override fun onPreviewTabChanged(index: Int) = Unit

    override fun onOpacityChanged(value: Float, isZalleRioValid: Boolean) = Unit

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.iv_diy_theme_save_close -> {
                // Closing discards the edits before finishing. The back button does the same.
                viewModel.discardChanges()
                finish()
            }
            R.id.tvAdUnlock, R.id.bgAdView -> {
                unlockWithAd()
            }
            R.id.tv_diy_theme_save_apply -> {
                // When the keyboard still needs setup, the setup screen is launched first. Its
                // result goes to SetupResultCallback through resultLauncher.
                val needsSetup = KeyboardStatusChecker.needsSetup(this)
                if (needsSetup) {
                    val bundle = Bundle(3)
                    bundle.putString("name", "diy")
                    bundle.putString("key", "diy")
                    bundle.putString("source", "diy")
                    val result = Intent(this, SetupKeyboardActivity::class.java).apply {
                        putExtra(
                            "extra_bundle", bundle
                        )
                    }
                    AppExtensions.launchSafely(resultLauncher, result)
                } else {
                    val themeViewModel = viewModel
                    // savedTheme is set in onRewarded. While it is null, nothing is applied, but
                    // the apply click is still logged.
                    themeViewModel.savedTheme?.let {
                        ZalleRioConfig.Holder.INSTANCE.applyTheme(it)
                        themeViewModel.applied.setValue(true)
                    }
                    val context = App.getContext()
                    val eventParams = EventExtras.create(context)
                    Tracker.log("diy_finish_page", "apply_click", null, null, eventParams)
                }
            }
            // Tapping the preview area is treated the same as tapping the unlock button.
            R.id.theme_preview_layout -> {
                unlockWithAd()
            }
        }
    }

    override fun onBackPressed() {
        viewModel.discardChanges()
        finish()
    }

    override fun getScreenName(): String = "DiyThemeSaveActivity"
}
