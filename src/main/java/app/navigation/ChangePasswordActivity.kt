/*
 * Inflates the change-password layout and wires only the closing actions; no field of the form is
 * read here.
 */
package app.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityChangePasswordBinding

/** The change-password form; cancel or up closes it. */
class ChangePasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no action bar from the theme, supportActionBar is null and the safe call skips the
        // up arrow.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.cancelButton.setOnClickListener { finish() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
