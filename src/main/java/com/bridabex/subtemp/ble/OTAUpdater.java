/*
 * Runs an over-the-air firmware update of a BLE measurement device by writing a firmware image
 * through two GATT characteristics. A server check compares the device's running version with the
 * latest release. If the user agrees, the image files are downloaded (or a bundled image is used),
 * and one image is read into a memory buffer whose header is parsed. startProgramming writes that
 * header to the identify characteristic, then starts a background loop that writes the image in
 * 16-byte blocks to the block characteristic and adapts its pace to write failures. The loop and
 * the UI share the mProgramming and isConnected flags, and outcomes reach a ProgrammingListener
 * that closes the progress dialog, informs the caller's Handler.Callback and pushes a BleEvent.
 */
package com.bridabex.subtemp.ble;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.realm.pojos.FirmwareImage;
import com.bridabex.subtemp.realm.pojos.FirmwareUpgradeResponse;
import com.bridabex.subtemp.services.SubwayServiceClient;
import com.bridabex.subtemp.services.handler.FirmwareUpdateCompletionHandler;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.ProgressDialogManager;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class OTAUpdater {

    /**
     * Bytes per flash word. ProgressInfo.reset divides the header length by OAD_BLOCK_SIZE /
     * HAL_FLASH_WORD_SIZE, which treats that length as a count of these words.
     */
    private static final int HAL_FLASH_WORD_SIZE    = 4;
    private final static String TAG = "BLE_OTA";
    private final String firmwareVersion;

    private static final long TIMER_INTERVAL = 1000;
    private static final int GATT_WRITE_TIMEOUT = 300;
    private static final String FW_FILE_A = "imagea.bin";
    private static final String FW_FILE_B = "imageb.bin";
    private static final short OAD_CONN_INTERVAL = 12;
    private static final short OAD_SUPERVISION_TIMEOUT = 50;

    private final String hardwareVersion;
    private final BluetoothGatt mBluetoothGatt;

    private IntentFilter mIntentFilter;

    private BluetoothGattCharacteristic stopKeepAliveCharacteristic;
    private final Activity activity;
    private final MeasurementDevice measurementDevice;
    private ProgrammingListener listener;

    private BluetoothGattCharacteristic mCharIdentify = null;
    private BluetoothGattCharacteristic mCharBlock = null;
    /**
     * 0x40000 bytes (256 KiB) hold the whole image. The loaders fill it with one read from offset
     * 0, and the header fields come from its first 12 bytes.
     */
    private static final int FILE_BUFFER_SIZE = 0x40000;
    private final byte[] mFileBuffer = new byte[FILE_BUFFER_SIZE];
    private final static int OAD_BLOCK_SIZE   = 16;
    /**
     * Each block write carries a 2-byte block index followed by 16 image bytes, 18 bytes in all.
     */
    private final static int OAD_BUFFER_SIZE  = 2 + OAD_BLOCK_SIZE;
    /**
     * The identify payload is 2 + 2 + OAD_IMG_HDR_SIZE = 12 bytes: version, length, then header
     * bytes.
     */
    private static final int OAD_IMG_HDR_SIZE = 8;
    private final byte[] mOadBuffer    = new byte[OAD_BUFFER_SIZE];
    /**
     * Filled from mFileBuffer by loadFile or updateToBundledFirmware. startProgramming sends it,
     * and ProgressInfo.reset derives the block count from its length.
     */
    private final ImageHeader mFileImgHdr = new ImageHeader();
    private final ImageHeader mTargImgHdr = new ImageHeader();
    private final ProgressInfo mProgInfo  = new ProgressInfo();
    /**
     * Set true by startProgramming and cleared by stopProgramming, onPause, or a failed write or
     * connection. The background ProgrammingLoop runs while it stays true, so clearing it from any
     * thread ends the loop after the current block.
     */
    private boolean mProgramming = false;
    /**
     * Both pacing values are static, so the rate that programBlock learns carries over to later
     * updates and to other instances. BLOCKS_PER_CONNECTION stays between 1 and 6 blocks per loop
     * pass; SEND_INTERVAL is the pause in milliseconds between passes.
     */
    private static int BLOCKS_PER_CONNECTION = 1;
    private static int SEND_INTERVAL = 100;

    /**
     * Starts true and is changed only by the BLE state subscription made in startProgramming.
     * programBlock reads it before and during each write.
     */
    private boolean isConnected = true;
    private AlertDialog progressDialog;
    private ProgressBar progressBar;

    /**
     * Keeps the GATT connection and looks up the identify and block characteristics. If the
     * services report no upgrade characteristics, both stay null and startProgramming later
     * cancels. The dialog's cancel button notifies the listener on the UI thread and then stops
     * the loop.
     */
    public OTAUpdater(final Activity activity,
                      final MeasurementDevice device,
                      final String hwVersion,
                      final String fwVersion,
                      final GoTempDeviceServices services,
                      final BluetoothGatt bluetoothGatt) {

        this.activity = activity;
        this.hardwareVersion = hwVersion;
        this.firmwareVersion = fwVersion;
        this.measurementDevice = device;
        this.mBluetoothGatt = bluetoothGatt;

        stopKeepAliveCharacteristic = services.getStartStopCharacteristic();

        DeviceUpgradeCharacteristics upgradeCharacteristics = services.getDeviceUpgradeCharacteristics();
        if(upgradeCharacteristics != null) {
            mCharBlock = upgradeCharacteristics.getBlockCharacteristic();
            mCharIdentify = upgradeCharacteristics.getIdentifyCharacteristic();
        }

        // startProgramming, displayStats and stopProgramming use progressDialog and progressBar
        // directly, so programming assumes the activity was alive when this ran.
        if(activity != null && !activity.isFinishing()) {
            progressDialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.updating_))
                    .setMessage(R.string.please_do_not_lock_screen_while_updating)
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(R.string.cancel), (dialog, id) -> {
                        if (listener != null) {
                            activity.runOnUiThread(() -> listener.onProgrammingCanceled());
                        }
                        stopProgramming();
                    })
                    .create();

            int padding = (int)activity.getResources().getDimension(R.dimen.padding_larger);
            progressBar = new ProgressBar(activity,null, android.R.attr.progressBarStyleHorizontal);
            // Progress is a percentage from 0 to 100, filled in by displayStats.
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setPadding(padding,padding,padding,padding);
            progressDialog.setView(progressBar);
        }
    }

    /**
     * Turns blocks written into a percentage; for example, 256 of 1024 blocks gives 25.0, shown as
     * 25. Runs on the UI thread, posted by the programming loop.
     */
    private void displayStats()
    {
        float prog = (float)mProgInfo.blockIndex / mProgInfo.blockCount * 100;
        progressBar.setProgress((int) prog);
    }

    /**
     * Asks the service for the latest firmware for the current store, product "GoTemp" and this
     * hardware version, showing a spinner that both completion paths hide. A differing version
     * leads to the upgrade dialog. A matching one shows an up-to-date message.
     */
    public void checkForFirmwareUpdates(Activity activity, FragmentManager fragmentManager, Handler.Callback callback){

        SubwayServiceClient servicesClient = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(SubWayApplication.getAppContext());
        servicesClient.checkFirmwareUpgrade(activity,
                EntityManager.currentStore().getNumber(),
                "GoTemp",
                hardwareVersion,
                new FirmwareUpdateCompletionHandler(activity) {
                    @Override
                    public void handleError(String message) {
                        ProgressDialogManager.getInstance().hide();
                        if(activity == null || activity.isFinishing()) return;
                        new AlertDialog.Builder(activity)
                                .setMessage(message)
                                .create()
                                .show();
                    }

                    @Override
                    public void handleSuccess(FirmwareUpgradeResponse response) {
                        ProgressDialogManager.getInstance().hide();
                        // Takes the text after the first colon of the running version. For "ImageA
                        // Ver:0.28" that is "0.28", compared as a string with the server's
                        // version, so any difference, older or newer, offers an upgrade.
                        String hwVers = firmwareVersion.split(":")[1];
                        String lwVers = response.getFirmware().getVersion();
                        if(!hwVers.equals(lwVers)) {
                            activity.runOnUiThread(() -> showUpdateDialog(activity, fragmentManager, callback, response));
                        } else {
                            if(activity == null || activity.isFinishing()) return;
                            new AlertDialog.Builder(activity)
                                    .setMessage(activity.getString(R.string.firmware_up_to_date_s,
                                            Utilities.getUtilities().getAppName(activity),
                                            lwVers))
                                    .setPositiveButton(R.string.dismiss, (dialog, which) -> sendVersionResult(callback, dialog, which))
                                    .create()
                                    .show();
                        }
                    }

                    private void showUpdateDialog(Activity activity, FragmentManager fragmentManager, Handler.Callback callback, FirmwareUpgradeResponse response) {
                        showFirmwareUpdateDialog(activity, fragmentManager, callback, response);
                    }

                    // When the device is up to date, the callback receives the running version
                    // string unchanged as msg.obj.
                    private void sendVersionResult(Handler.Callback callback, DialogInterface dialog, int which) {
                        Message msg = new Message();
                        msg.obj = firmwareVersion;
                        callback.handleMessage(msg);
                    }
                });
        // The spinner is shown after the request is issued; the completion handlers hide it.
        ProgressDialogManager.getInstance().show(fragmentManager,
                activity.getString(R.string.checking_for_updates_),
                activity.getString(R.string.checking_for_updates_));
    }

    /**
     * Downloads the images on an AsyncTask background thread with a spinner showing. A null or
     * empty list of local paths shows an error alert. Otherwise the paths go to
     * loadLocalFileAndStartProgramming on the UI thread.
     */
    private void downloadFileAndStartProgramming(Activity activity, FragmentManager fragmentManager, Handler.Callback callback, List<FirmwareImage> images) {

        final SubwayServiceClient servicesClient = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(activity);

        AsyncTask<List<FirmwareImage>,Void,List<String>> downloadFiles = new AsyncTask<List<FirmwareImage>, Void, List<String>>() {
            @Override
            protected void onCancelled() {
                ProgressDialogManager.getInstance().hide();
                super.onCancelled();
            }

            @Override
            protected List<String> doInBackground(List<FirmwareImage>... images) {
                return servicesClient.downloadImageFiles(images[0]);
            }

            @Override
            protected void onPostExecute(List<String> images) {
                ProgressDialogManager.getInstance().hide();
                if(images == null || images.isEmpty()) {
                    if(activity == null || activity.isFinishing()) return;
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.firmware_unable_to_download_files)
                            .show();
                } else {
                    loadLocalFileAndStartProgramming(images, callback);
                }
            }
        };

        ProgressDialogManager.getInstance().show(fragmentManager,
                activity.getString(R.string.downloading_firmware),
                activity.getString(R.string.downloading_firmware));
        downloadFiles.execute(images);
    }

    /**
     * Picks one downloaded file, reads it into mFileBuffer and parses its header into mFileImgHdr.
     * Returns a label such as "ImageB Ver:0.28", or null when opening or reading throws an
     * IOException.
     */
    private String loadFile(List<String> files){

        {
            InputStream fileReader = null;

            try {

                // Use the first file whose name does not match the running image type
                if (firmwareVersion.contains("A")) {

                    // Only the file name is lowercased, so "IMGA" is matched too, while the
                    // running version is checked for an upper-case "A", as in "ImageA Ver:0.28".
                    int index = 0;
                    while (files.get(index).toLowerCase().contains("imga")) {
                        index++;
                    }

                    fileReader = new FileInputStream(new File(files.get(index)));
                } else {
                    int index = 0;
                    while (files.get(index).toLowerCase().contains("imgb")) {
                        index++;
                    }

                    fileReader = new FileInputStream(new File(files.get(index)));
                }

                // A single read call fills the buffer from offset 0. The header parsing below uses
                // whatever that call stored.
                fileReader.read(mFileBuffer, 0, mFileBuffer.length);
            } catch (IOException err) {
                err.printStackTrace();
                return null;
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                }
            }
        }

        // Version comes from bytes 4 and 5 and length from bytes 6 and 7. startProgramming later
        // splits both back into bytes with loUint16 and hiUint16.
        mFileImgHdr.version = Conversion.buildUint16(mFileBuffer[5], mFileBuffer[4]);
        mFileImgHdr.length = Conversion.buildUint16(mFileBuffer[7], mFileBuffer[6]);
        // The lowest version bit gives the image type, and the remaining bits give the number. A
        // version of 57 (binary 111001) gives 'B' and 57 >> 1 = 28, so the label reads "ImageB
        // Ver:0.28".
        mFileImgHdr.imageType = (mFileImgHdr.version & 0x01) == 0x01 ? 'B':'A';
        int imgVersion = mFileImgHdr.version >> 1;
        String version = String.format("Image%c Ver:0.%d", mFileImgHdr.imageType, imgVersion);
        // The four bytes at offsets 8 to 11 become the header uid, which startProgramming sends at
        // payload offsets 4 to 7.
        System.arraycopy(mFileBuffer, 8, mFileImgHdr.uid, 0, 4);
        return version;
    }

    /**
     * Loads the chosen file and, on success, installs a listener for the outcome, keeps the screen
     * on and starts programming. A null version from a failed read only pushes StoppedProgramming,
     * and nothing is written to the device.
     */
    public void loadLocalFileAndStartProgramming( List<String> files, Handler.Callback callback) {
        final String version = loadFile(files);
        if (version == null) {
            BleManager.pushNewEvent(new BleEvent.StoppedProgramming(measurementDevice));
            return;
        }
        setListener(new ProgrammingListener() {

            @Override
            public void onProgrammingCanceled() {
                // This listener pushes StoppedProgramming on cancel only while the activity is
                // still alive.
                if(activity != null && !activity.isFinishing()) {
                    progressDialog.hide();
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    BleManager.pushNewEvent(new BleEvent.StoppedProgramming(measurementDevice));
                }
            }

            @Override
            public void onProgrammingDone() {
                if(activity != null && !activity.isFinishing()) {
                    progressDialog.hide();
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showProgrammingDoneAlert(activity);
                }

                // The caller's callback gets the new version label as msg.obj, and
                // FinishedProgramming carries the same label.
                Message msg = new Message();
                msg.obj = version;
                callback.handleMessage(msg);
                BleManager.pushNewEvent(new BleEvent.FinishedProgramming(measurementDevice, version));
            }

            @Override
            public void onDeviceDisconnected() {
                if(activity != null && !activity.isFinishing()) {
                    progressDialog.hide();
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showDeviceDisconnectedAlert(activity);
                }
                BleManager.pushNewEvent(new BleEvent.StoppedProgramming(measurementDevice));

            }
        });

        if(activity != null && !activity.isFinishing()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        startProgramming();
    }

    /**
     * Programs a firmware image packaged as a raw resource instead of a download. Like loadFile,
     * it picks the opposite image: fw_56_b when the running version contains "A", fw_56_a
     * otherwise. It parses the same header, but on disconnect or cancel it also calls the callback
     * with an empty string. An IOException is only printed, with no event or listener call.
     */
    public void updateToBundledFirmware(Handler.Callback callback) {
        try {

            Context context         = SubWayApplication.getAppContext();
            InputStream fileReader;
            if (firmwareVersion.contains("A")) {
                fileReader = context.getResources().openRawResource(R.raw.fw_56_b);
            } else {
                fileReader = context.getResources().openRawResource(R.raw.fw_56_a);
            }
            fileReader.read(mFileBuffer, 0, mFileBuffer.length);
            fileReader.close();

            mFileImgHdr.version = Conversion.buildUint16(mFileBuffer[5], mFileBuffer[4]);
            mFileImgHdr.length = Conversion.buildUint16(mFileBuffer[7], mFileBuffer[6]);
            mFileImgHdr.imageType = (mFileImgHdr.version & 0x01) == 0x01 ? 'B' : 'A';
            int imgVersion = mFileImgHdr.version >> 1;
            final String version = String.format("Image%c Ver:0.%d", mFileImgHdr.imageType, imgVersion);
            System.arraycopy(mFileBuffer, 8, mFileImgHdr.uid, 0, 4);
            setListener(new ProgrammingListener() {
                @Override
                public void onProgrammingDone() {
                    if(activity != null && !activity.isFinishing()) {
                        progressDialog.cancel();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showProgrammingDoneAlert(activity);
                    }

                    Message msg = new Message();
                    msg.obj = version;
                    callback.handleMessage(msg);
                    BleManager.pushNewEvent(new BleEvent.FinishedProgramming(measurementDevice, version));
                }

                @Override
                public void onDeviceDisconnected() {
                    if(activity != null && !activity.isFinishing()) {
                        progressDialog.hide();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showDeviceDisconnectedAlert(activity);
                    }
                    Message msg = new Message();
                    msg.obj = "";
                    callback.handleMessage(msg);
                    BleManager.pushNewEvent(new BleEvent.StoppedProgramming(measurementDevice));
                }

                @Override
                public void onProgrammingCanceled() {
                    if(activity != null && !activity.isFinishing()) {
                        progressDialog.hide();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }

                    Message msg = new Message();
                    msg.obj = "";
                    callback.handleMessage(msg);
                    BleManager.pushNewEvent(new BleEvent.StoppedProgramming(measurementDevice));
                }
            });

            if(activity != null && !activity.isFinishing()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // On the download path, the upgrade dialog's button pushes StartedProgramming; this
            // path pushes it itself just before starting.
            BleManager.pushNewEvent(new BleEvent.StartedProgramming(measurementDevice));
            startProgramming();
        } catch (IOException err) {
            err.printStackTrace();
        }
    }

    /**
     * Shows the running version and the server's version for confirmation. Confirming pushes
     * StartedProgramming and starts the download; the other button does nothing.
     */
    private void showFirmwareUpdateDialog(Activity activity, FragmentManager fragmentManager, Handler.Callback callback, FirmwareUpgradeResponse response) {
        String hwVers = response.getFirmware().getVersion();
        String fwVers = firmwareVersion;

        if(activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.software_upgrade))
                .setMessage(activity.getString(R.string.software_upgrade_required_s, activity.getString(R.string.app_name), fwVers, hwVers))
                .setPositiveButton(activity.getString(R.string.upgrade), (dialog, id) -> {
                    BleManager.pushNewEvent(new BleEvent.StartedProgramming(measurementDevice));
                    downloadFileAndStartProgramming(activity, fragmentManager, callback, response.getFirmware().getImages());
                })
                .setNegativeButton(activity.getString(R.string.later), (dialog, id) -> {/* do nothing */})
                .create()
                .show();
    }

    /**
     * Keeps isConnected in step with the BLE state stream. It becomes true only when this device's
     * state equals connected, and false for any other state.
     */
    private Disposable subscribeToBleState() {
        return BleManager.getBleStateObservable().subscribe(bleState -> isConnected =
                bleState.deviceConnectionState(measurementDevice.getBleDevice())
                        .equals(BleState.ConnectionState.connected));
    }

    /**
     * Needs a parsed header and a set listener, since it uses both. Checks for both
     * characteristics and a live connection, shows the dialog and writes the identify payload.
     * Once that write starts, it resets progress and runs ProgrammingLoop on a new thread.
     * Listener calls made here happen on the calling thread.
     */
    private void startProgramming() {
        subscribeToBleState();

        if ((mCharBlock == null) || (mCharIdentify == null)) {
            mProgramming = false;
            listener.onProgrammingCanceled();
            return;
        }

        if(!isConnected) {
            listener.onDeviceDisconnected();
            return;
        }

        mProgramming = true;
        progressBar.setProgress(0);
        progressDialog.show();

        // Payload layout: version low and high bytes, length low and high bytes, then the 4 uid
        // bytes at offsets 4 to 7. Bytes 8 to 11 stay zero.
        byte[] payload = new byte[2 + 2 + OAD_IMG_HDR_SIZE];

        payload[0] = Conversion.loUint16(mFileImgHdr.version);
        payload[1] = Conversion.hiUint16(mFileImgHdr.version);
        payload[2] = Conversion.loUint16(mFileImgHdr.length);
        payload[3] = Conversion.hiUint16(mFileImgHdr.length);

        System.arraycopy(mFileImgHdr.uid, 0, payload, 4, 4);

        mCharIdentify.setValue(payload);
        Log.d(TAG, "Sending image notification");
        // writeCharacteristic returns false when the write cannot be started. The call is retried
        // up to three times, with a 100 ms sleep after each retry on this thread.
        boolean result = mBluetoothGatt.writeCharacteristic(mCharIdentify);

        int retry = 0;
        while (!result && retry < 3) {
            Log.d(TAG, "Sending image notification failed, retrying ...");
            result = mBluetoothGatt.writeCharacteristic(mCharIdentify);
            retry ++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (retry == 3) {
            Log.d(TAG, "Sending image notification failed, aborting!!!");
        }
        // If the write still fails and a listener is set, the failure is reported as a disconnect
        // and no blocks are sent.
        if(!result) {
            mProgramming = false;
            if(listener != null) {
                listener.onDeviceDisconnected();
                progressDialog.hide();
                return;
            }
        }
        Log.d(TAG, "Sending image notification success");

        // Resetting recomputes blockCount from the header length, so mFileImgHdr must be filled
        // before this point.
        mProgInfo.reset();
        new Thread(new ProgrammingLoop()).start();
    }

    /**
     * Ends the programming loop after its current pass without notifying the listener.
     */
    public void onPause() {
        mProgramming = false;
    }

    /**
     * Each pass sleeps SEND_INTERVAL ms, writes up to BLOCKS_PER_CONNECTION blocks, then posts a
     * progress update to the UI thread. Both values are reread every pass, so pacing changes made
     * by programBlock apply at once.
     */
    private class ProgrammingLoop implements Runnable
    {

        @Override
        public void run() {
            while (mProgramming) {
                try {
                    Thread.sleep(SEND_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The burst ends early once programBlock clears mProgramming, for example after
                // the last block.
                for (int i = 0; i < BLOCKS_PER_CONNECTION & mProgramming; i++) {
                    programBlock();
                }
                activity.runOnUiThread(this::updateStats);
            }
        }

        private void updateStats() { displayStats(); }
    }

    /**
     * Writes the block at mProgInfo.blockIndex and, on success, advances the index and file
     * offset. A disconnect seen on entry clears mProgramming and notifies the listener.
     * Programming stops once the last block is written, or if the index is already at or past the
     * count.
     */
    private void programBlock() {

        if(!isConnected) {
            mProgramming = false;
            if(listener != null) {
                activity.runOnUiThread(() -> listener.onDeviceDisconnected());
            }
        }

        if (!mProgramming) {
            return;
        }

        if (mProgInfo.blockIndex < mProgInfo.blockCount) {
            mProgramming = true;

            // The block index is sent low byte first, followed by the 16 file bytes starting at
            // fileOffset; block 3, for example, covers file bytes 48 to 63.
            mOadBuffer[0] = Conversion.loUint16(mProgInfo.blockIndex);
            mOadBuffer[1] = Conversion.hiUint16(mProgInfo.blockIndex);

            System.arraycopy(mFileBuffer, mProgInfo.fileOffset, mOadBuffer, 2, OAD_BLOCK_SIZE);

            mCharBlock.setValue(mOadBuffer);

            ZYLog.logNoFormat("BLE_OTA: Programming block");

            // The loop below retries the same block for as long as programming is on and the
            // device is connected.
            boolean result = mBluetoothGatt.writeCharacteristic(mCharBlock);

            // On write failure send fewer blocks per cycle or slow down; after a clean write speed up again
            int retry = 1;
            while(!result && mProgramming && isConnected) {
                ZYLog.logNoFormat("BLE_OTA:  Programming block failed, retrying...");
                try {
                    // Slowing down first shrinks the burst to 1 block, then lengthens the pause by
                    // 5 ms each time while it is below 100.
                    if(BLOCKS_PER_CONNECTION > 1) {
                        BLOCKS_PER_CONNECTION--;
                    } else {
                        if(SEND_INTERVAL < 100) {
                            SEND_INTERVAL += 5;
                        }
                    }
                    Thread.sleep(SEND_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                result = mBluetoothGatt.writeCharacteristic(mCharBlock);
                // retry stays 1 only when the first write succeeded. Any retry sets it to 0, so
                // only a clean first write speeds the pace up.
                retry = 0;
            }

            if(retry != 0) {

                // Speeding up first grows the burst to at most 6 blocks, then shortens the pause
                // by 3 ms down to 8. From 100 ms it goes 97, 94 and so on, and from 10 the result
                // 7 is raised to 8.
                if(BLOCKS_PER_CONNECTION < 6) {
                    BLOCKS_PER_CONNECTION++;
                } else {
                    if(SEND_INTERVAL > 8) {
                        SEND_INTERVAL -= 3;
                        SEND_INTERVAL = Math.max(8, SEND_INTERVAL);
                    }
                }

            }

            ZYLog.logNoFormat("BLE_OTA:  programming " + BLOCKS_PER_CONNECTION + " blocks each " + SEND_INTERVAL + " millis");

            // Only a successful write advances. After the final block the index equals blockCount,
            // so onProgrammingDone is posted and the loop is stopped.
            if(result) {
                mProgInfo.blockIndex++;
                mProgInfo.fileOffset += OAD_BLOCK_SIZE;
                if (mProgInfo.blockIndex == mProgInfo.blockCount) {
                    if(listener != null) {
                        activity.runOnUiThread(() -> listener.onProgrammingDone());
                    }
                    stopProgramming();
                }
            } else {
                // A failure while still connected means mProgramming was cleared during the
                // retries, so nothing more is done here.
                if(!isConnected) {
                    stopProgramming();
                    if(listener != null) {
                        activity.runOnUiThread(() -> listener.onDeviceDisconnected());
                    }
                }
            }
        } else {
            stopProgramming();
        }
    }

    private void showProgrammingDoneAlert(Activity activity) {
        if(activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.software_upgrade_done_title))
                .setMessage(activity.getString(R.string.software_upgrade_done_message))
                .create()
                .show();
    }

    private void showDeviceDisconnectedAlert(Activity activity) {
        if(activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.error))
                .setMessage(activity.getString(R.string.software_upgrade_disconnected_message))
                .create()
                .show();
    }

    /**
     * Hides the dialog on the UI thread and clears mProgramming, so the loop exits after its
     * current pass. It is called from both the UI thread and the programming thread.
     */
    private void stopProgramming() {
        activity.runOnUiThread(() -> progressDialog.hide());
        mProgramming = false;
    }

    /**
     * Each loader replaces the listener before calling startProgramming.
     */
    public void setListener(ProgrammingListener listener) {
        this.listener = listener;
    }

    /**
     * Outcome callbacks for one programming run. The loop posts them to the UI thread, while
     * startProgramming calls them directly.
     */
    interface ProgrammingListener
    {
        void onProgrammingCanceled();
        void onProgrammingDone();
        void onDeviceDisconnected();
    }

    /**
     * Tracks progress through the image: blockIndex counts blocks written, and fileOffset advances
     * by 16 bytes with each one.
     */
    private class ProgressInfo
    {
        int   fileOffset = 0;
        short blockIndex = 0;
        short blockCount = 0;
        int   pendingCount = 0;

        void reset() {
            fileOffset    = 0;
            blockIndex   = 0;
            pendingCount = 0;
            // blockCount = length / (16 / 4) = length / 4. A header length of 4096 gives 1024
            // blocks, or 16384 bytes of image.
            blockCount   = (short) (mFileImgHdr.length / (OAD_BLOCK_SIZE / HAL_FLASH_WORD_SIZE));
        }
    }

    /**
     * Fields parsed from the image header: version with the image type in its lowest bit, length
     * in flash words, and the 4-byte uid from file offsets 8 to 11.
     */
    private class ImageHeader
    {
        short   version;
        short   length;
        Character imageType;
        byte[]  uid = new byte[4];
    }
}
