/*
 * Requests several runtime permissions at once. getSynchronousResult answers without launching
 * when nothing is asked or every permission is already held. Otherwise createIntent carries the
 * names in a request intent, and parseResult turns the returned names and grant codes into a map
 * from name to granted.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    companion object {
        fun buildIntent(input: Array<String>): Intent {
            return Intent(Contract.ACTION_REQUEST_PERMISSIONS)
                .putExtra(Contract.EXTRA_PERMISSIONS, input)
        }
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildIntent(input)
    }

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // A single missing permission makes this false, so the whole set goes to the launched
        // request, not just the missing names.
        val allGranted = input.all { perm ->
            ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SynchronousResult(input.associateWith { true })
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A result that is not OK, or one missing its intent or extras, gives an empty map, not
        // entries set to false.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(Contract.EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(Contract.EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) return emptyMap()
        // zip stops at the shorter array: names [A, B] with results [GRANTED] give {A=true}, and B
        // is left out.
        return permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }

    private object Contract {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
