/*
 * Shows a dialog that explains why permissions are being requested and passes the user's choice
 * back to the pending request. Each listed permission is turned into its readable name.
 */
package com.jallerix.sanfen.permission;

import android.content.Context;
import android.content.DialogInterface;

import com.jallerix.sanfen.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 可选择的权限提示dialog
 */
public final class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // The permission strings are turned into readable names and added one per line under the
        // localized rationale text.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale);
        for (String permissionName : permissionNames) {
            message += "\n" + permissionName;
        }

        // Because the dialog can't be cancelled, it closes only through one of its two buttons, so
        // the executor always gets either execute or cancel.
        AlertDialog.newBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues the suspended permission request, which then shows the system
                        // prompt.
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the request as refused, without asking the system.
                        executor.cancel();
                    }
                })
                .show();
    }

}
