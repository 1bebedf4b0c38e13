/*
 * Starts the app and routes push taps. On a fresh creation it normally shows StartupFragment, but
 * if MainActivity is already running (MyApplication.isRunning) and the launch intent is a push
 * with usable ids, it copies the push extras into a CLEAR_TOP intent for MainActivity and
 * finishes. show/hideProgress toggle the progress bar for its fragment.
 */
package cc.dravevex.cheerup2.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cc.dravevex.cheerup2.MyApplication
import cc.dravevex.cheerup2.R
import app.binding.ActivityStartupBinding
import app.ui2.StartupFragment

class StartupActivity : AppCompatActivity() {
    // Binding.
    lateinit var binding: ActivityStartupBinding

    fun hideProgress() {
        // INVISIBLE keeps the bar's layout space, unlike the GONE used in MainActivity.
        binding.progressBar.visibility = View.INVISIBLE
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_startup)
        binding.setActivity(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Push Notification.
        if (savedInstanceState == null) {
            val application = application as MyApplication
            // If MainActivity is not running, a push launch falls through to the normal
            // StartupFragment.
            if (application.isRunning && intent.getBooleanExtra("is_fcm", false)) {
                val messageId = intent.getIntExtra("message_id", 0)
                val pushType = intent.getIntExtra("type", 0)
                val userId = intent.getIntExtra("user_id", 0)

                // Push Notify.
                if (messageId > 0 && pushType > 0 || userId > 0) {
                    val nextIntent = Intent(this, MainActivity::class.java)
                    // This activity sits above the running MainActivity, so CLEAR_TOP closes
                    // both and starts MainActivity again with the push, instead of a second one.
                    nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    nextIntent.putExtra("is_fcm", true)
                    nextIntent.putExtra("message_id", messageId)
                    nextIntent.putExtra("type", pushType)
                    nextIntent.putExtra("user_id", userId)
                    startActivity(nextIntent)
                    // Finishing removes this activity from the back stack, and the return skips
                    // adding StartupFragment.
                    finish()
                    return
                }
            }

            // Transaction.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.container, StartupFragment()
            )
            transaction.commit()
        }
    }
}
