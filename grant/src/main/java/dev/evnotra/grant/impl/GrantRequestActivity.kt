/*
 * Shows the system permission prompt in a throwaway activity and hands the outcome to the single
 * suspended caller held in pending.
 */
package dev.evnotra.grant.impl

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import dev.evnotra.grant.GrantStatus
import dev.evnotra.grant.GrantStatus.*
import kotlin.coroutines.*

internal var pending: Continuation<GrantStatus>? = null

class GrantRequestActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions(intent.getStringArrayExtra("permissions")!!, 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val denied = permissions.filter { checkSelfPermission(it) != PERMISSION_GRANTED } // not grantResults: empty if cancelled
        // If any denied permission still allows a rationale, the user can be asked again, so the
        // status is DENIED; otherwise it is DENIED_ALWAYS.
        val status = if (denied.isEmpty()) GRANTED else if (denied.any(::shouldShowRequestPermissionRationale)) DENIED else DENIED_ALWAYS
        // The slot is cleared before resuming, so a later result cannot resume the same
        // continuation twice.
        pending.also { pending = null }?.resume(status)
        finish()
    }
}
