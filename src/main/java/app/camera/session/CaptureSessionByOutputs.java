/*
 * Turns a SessionConfigurationCompat into one of three CameraDevice session-creation calls, each
 * of which takes output lists and a Handler. It validates the device, state callback, output list
 * and executor, then combines the executor and state callback into a
 * BankSearchAdapter.SessionCallback. The input configuration and the session type then choose a
 * reprocessable, constrained high speed or regular session. Checked camera access failures are
 * rethrown as CameraAccessExceptionCompat.
 */
package app.camera.session;

import core.GroupEventsViewModel;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.ArrayList;
import java.util.List;

import util.StringConcat;
import params.InputConfigCompat;
import params.OutputConfigCompat;
import params.SessionConfigurationCompat;

public class CaptureSessionByOutputs extends CaptureSessionBase {
    public CaptureSessionByOutputs(CameraDevice device, HandlerHolder holder) {
        super(device, holder);
    }

    @Override
    public void createSession(SessionConfigurationCompat config) throws CameraAccessExceptionCompat {
        // A missing device or state callback fails here with NullPointerException; missing outputs
        // or executor fail below with IllegalArgumentException.
        this.device.getClass();
        SessionConfigurationCompat.Impl impl = config.impl;
        impl.getStateCallback().getClass();
        List<OutputConfigCompat> outputConfigs = impl.getOutputConfigurations();
        if (outputConfigs == null) {
            throw new IllegalArgumentException("Invalid output configurations");
        }
        if (impl.getExecutor() == null) {
            throw new IllegalArgumentException("Invalid executor");
        }
        // The device id is used only to label the warnings below.
        String id = this.device.getId();
        // Physical camera ids are only reported here, they are not applied to the session.
        for (OutputConfigCompat outputConfigCompat : outputConfigs) {
            String physicalCameraId = outputConfigCompat.impl.getPhysicalCameraId();
            if (physicalCameraId != null && !physicalCameraId.isEmpty()) {
                GroupEventsViewModel.warn("CameraDeviceCompat", StringConcat.concat("Camera ", id, ": Camera doesn't support physicalCameraId ", physicalCameraId, ". Ignoring."));
            }
        }
        // These device methods take a callback and a Handler, not an executor, so the caller's
        // executor and callback are combined into one object.
        BankSearchAdapter.SessionCallback stateCallback = new BankSearchAdapter.SessionCallback(impl.getExecutor(), impl.getStateCallback());
        List<OutputConfigCompat> sessionOutputs = impl.getOutputConfigurations();
        HandlerHolder handlerHolder = this.holder;
        handlerHolder.getClass();
        InputConfigCompat inputConfig = impl.getInputConfiguration();
        Handler handler = handlerHolder.handler;
        try {
            // An input configuration takes precedence, giving a reprocessable session even when
            // the session type is 1.
            if (inputConfig != null) {
                InputConfiguration inputConfiguration = inputConfig.impl.inputConfiguration;
                inputConfiguration.getClass();
                device.createReprocessableCaptureSessionByConfigurations(inputConfiguration, SessionConfigurationCompat.toCameraOutputs(sessionOutputs), stateCallback, handler);
            } else if (impl.getSessionType() == 1) {
                // Session type 1 opens a constrained high speed session on the raw surfaces.
                ArrayList<Surface> surfaces = new ArrayList<>(sessionOutputs.size());
                // Only each output's surface is passed on; its other settings are dropped for this
                // session kind.
                for (OutputConfigCompat outputConfigCompat2 : sessionOutputs) {
                    surfaces.add(outputConfigCompat2.impl.getSurface());
                }
                this.device.createConstrainedHighSpeedCaptureSession(surfaces, stateCallback, handler);
            } else {
                // Every session type other than 1, including 0, opens a regular session.
                this.device.createCaptureSessionByOutputConfigurations(SessionConfigurationCompat.toCameraOutputs(sessionOutputs), stateCallback, handler);
            }
        } catch (CameraAccessException e) {
            // Only CameraAccessException is converted; unchecked exceptions thrown by the device
            // propagate unchanged.
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
