/*
 * Base activity that fixes the font scale at 1.0, so text ignores the system font size, while
 * keeping the requested UI mode.
 */
package com.galrilix.base

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.socks.library.KLog

open class GalrilixBaseActivity : AppCompatActivity() {
    private val tag = GalrilixBaseActivity::class.java.simpleName

    // Keep the requested ui mode but reset the font scale to default
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        // setTo copies every field of the base context's configuration over this one, so uiMode is
        // saved first and restored after, and fontScale is reset. This step is skipped while no
        // base context exists.
        configuration?.run {
            if (baseContext != null) {
                val uiModeTmp = uiMode
                baseContext.resources.configuration.also {
                    setTo(it)
                    uiMode = uiModeTmp
                    fontScale = 1.0f
                }
            }
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        KLog.i(tag, "ConfigurationChanged.uiMode: ${newConfig.uiMode}")
    }

    // create configuration context for default font scale
    fun createFontScaleContext(context: Context?): Context? {
        // A blank Configuration with only fontScale set overrides just that field, and a null
        // context is returned unchanged.
        return if (context == null) context else {
            val configuration = Configuration()
            configuration.fontScale = 1.0f
            context.createConfigurationContext(configuration)
        }
    }

    //set context
    override fun attachBaseContext(newBase: Context?) {
        val newContext = createFontScaleContext(newBase)
        super.attachBaseContext(newContext)
    }

    /**
     * Read from this activity's resources so assets follow its overridden configuration.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }
}
