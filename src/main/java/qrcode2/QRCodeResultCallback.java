/*
 * Handles a scan result for the QR scanner fragment. It packs either the transfer metadata or an
 * invalid-account message into a bundle. It publishes that bundle as a fragment result under
 * "keyAppTransferMetaData". It then pops the scanner off the back stack.
 */
package qrcode2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import app.transfer.AppTransferMetaData;

import androidx.core.os.BundleKt;

import com.app.velvilix.R;
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QRCodeResultCallback implements Function1 {
    public final QRCodeScannerFragment fragment;

    public QRCodeResultCallback(QRCodeScannerFragment qRCodeScannerFragment) {
        this.fragment = qRCodeScannerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle;
        AppTransferMetaData appTransferMetaData = (AppTransferMetaData) obj;
        QRCodeScannerFragment qRCodeScannerFragment = this.fragment;
        if (appTransferMetaData != null) {
            // A non-null result goes into the bundle under the same key that the fragment result
            // is published with.
            bundle = BundleKt.bundleOf(new Pair("keyAppTransferMetaData", appTransferMetaData));
        } else {
            // A null result is reported with the localized invalid-account text under a separate
            // error key.
            bundle = BundleKt.bundleOf(new Pair("keyAppTransferMetaDataError", qRCodeScannerFragment.getString(R.string.invalid_account)));
        }
        // Without an attached activity the result is not published, but the back stack is still
        // popped below.
        FragmentActivity activity = qRCodeScannerFragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.setFragmentResult("keyAppTransferMetaData", bundle);
            }
        }
        NavController navController = NavHostFragment.findNavController(qRCodeScannerFragment);
        // A NavHostController goes through the instrumented popBackStack helper, while other
        // controllers pop directly; both remove the current destination.
        if (navController instanceof NavHostController) {
            NavigationController.popBackStack((NavHostController) navController);
        } else {
            navController.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
