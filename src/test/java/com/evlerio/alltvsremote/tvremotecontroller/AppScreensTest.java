package com.evlerio.alltvsremote.tvremotecontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ir.protocol.IrCode;
import com.ir.infrared.encode.IrEncoder;
import com.ir.infrared.encode.IrSignal;
import com.ir.infrared.encode.SignalUnit;
import com.ir.infrared.transmit.TransmitterType;

import device.IrEmitter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

/** Each screen of the app, driven as the user would, with the IR emitter stand-in in place. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private final IrEmitter emitter = new IrEmitter();
    private Application app;
    private File savedDir;

    @Before
    public void setUp() {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        app = RuntimeEnvironment.getApplication();
        savedDir = new File(app.getFilesDir(), "Favourites/NewRemote");
        RemoteDataLoader.fromSavedRemote = false;
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until work done on another thread has come back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int[] sentPattern(IrCode code) {
        return new IrEncoder(TransmitterType.Actual).encode(new IrSignal(SignalUnit.Cycles, code.frequency, code.pattern)).pattern;
    }

    @Test
    public void splashOpensHomeAfter3500msAndFailedFlagRequestKeepsTheFlag() throws Exception {
        SharedPreferences settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        settings.edit().putBoolean("ad_flag", true).commit();
        long created = SystemClock.uptimeMillis();
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The animations move the clock in steps: before the hide starts at 3300 ms, nothing has opened.
        idleFor(created + 3299 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(created + 3500 - SystemClock.uptimeMillis());
        nextStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        waitFor(() -> !ShadowLog.getLogsForTag("HttpClient").isEmpty());
        assertTrue(settings.getBoolean("ad_flag", false));

        // Closed with Back before the handoff, the splash opens nothing.
        ActivityController<FirstActivity> closed = Robolectric.buildActivity(FirstActivity.class).setup();
        idleFor(1000);
        closed.get().onBackPressed();
        closed.pause().stop().destroy();
        idleFor(3500);
        assertNull(shadowOf(closed.get()).peekNextStartedActivity());
    }

    @Test
    public void homeListsSavedRemotesOrTheEmptyLayoutAndOpensOne() throws Exception {
        grantStorage();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.yes_remote).getVisibility());

        GiveNameToRemote.saveRemoteFile("{}", savedDir, new File(savedDir, "LG@Living room@LG_0.txt"));
        home.onResume();
        assertEquals(View.GONE, home.findViewById(R.id.no_remote).getVisibility());
        RecyclerView list = home.findViewById(R.id.listSavedRemote);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Living room", ((TextView) row.findViewById(R.id.home_list_title)).getText().toString());
        row.performClick();
        Intent remote = nextStarted(home, TVRemoteLAy.class);
        assertTrue(RemoteDataLoader.fromSavedRemote);
        assertEquals("Living room", remote.getStringExtra("rmt_brand_name"));
        assertEquals("LG", remote.getStringExtra("action_title"));
        assertEquals("LG@Living room@LG_0.txt", remote.getStringExtra("file"));
    }

    @Test
    public void deniedStorageShowsTheDialogAndGrantedLoadsTheList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(home).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, home.findViewById(R.id.yes_remote).getVisibility());

        grantStorage();
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, home.findViewById(R.id.yes_remote).getVisibility());
    }

    @Test
    public void addOpensTheBrandsAndABrandOpensConnecting() {
        grantStorage();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.addsmallbtn).performClick();
        Select_Your_Brand brands = Robolectric.buildActivity(Select_Your_Brand.class, nextStarted(home, Select_Your_Brand.class)).setup().get();
        ListView list = brands.findViewById(R.id.brand_list);
        int lg = brands.brands.indexOf("LG");
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, lg, lg);
        Intent connect = nextStarted(brands, DevicetoTVConn.class);
        assertEquals("LG", connect.getStringExtra("rmt_brand_name"));
        assertEquals("LG.txt", connect.getStringExtra("remotefilename"));
    }

    @Test
    public void connectingRetriesUntilTheTargetAttemptThenOpensTestRemotes() {
        Intent intent = new Intent(app, DevicetoTVConn.class).putExtra("rmt_brand_name", "LG").putExtra("remotefilename", "LG.txt");
        DevicetoTVConn connect = Robolectric.buildActivity(DevicetoTVConn.class, intent).setup().get();
        connect.targetAttempt = 2;
        idleFor(4000);
        assertEquals("Retry", connect.actionButton.getText().toString());
        assertEquals(app.getString(R.string.connecting2), connect.statusText.getText().toString());
        connect.actionButton.performClick();
        assertNull(shadowOf(connect).peekNextStartedActivity());
        idleFor(4000);
        assertEquals("Okay", connect.actionButton.getText().toString());
        connect.actionButton.performClick();
        assertEquals("LG.txt", nextStarted(connect, Available_Recycler.class).getStringExtra("remotefilename"));
    }

    @Test
    public void aTestRemoteSendsItsPowerCodeAndYesOpensNaming() throws Exception {
        Intent intent = new Intent(app, Available_Recycler.class).putExtra("rmt_brand_name", "Philips").putExtra("remotefilename", "Philips.txt");
        Available_Recycler tests = Robolectric.buildActivity(Available_Recycler.class, intent).setup().get();
        ViewGroup list = tests.findViewById(R.id.recycler_testapp);
        assertEquals(2, list.getChildCount());
        assertEquals("Test Remote - 2", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(36000, emitter.frequency);
        assertArrayEquals(sentPattern(IrCode.Rc6.create(36000, 12)), emitter.pattern);

        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        Intent name = nextStarted(tests, GiveNameToRemote.class);
        assertEquals(1, name.getIntExtra("test_number", -1));
        assertEquals("Philips.txt", name.getStringExtra("remotefilename"));
    }

    @Test
    public void namingSavesTheRemoteEncryptedOrAsksForAName() throws Exception {
        grantStorage();
        Intent intent = new Intent(app, GiveNameToRemote.class).putExtra("test_number", 1).putExtra("remotefilename", "Philips.txt")
                .putExtra("rmt_brand_name", "Philips").putExtra("equipmentname", "Philips TV");
        GiveNameToRemote naming = Robolectric.buildActivity(GiveNameToRemote.class, intent).setup().get();
        EditText name = naming.findViewById(R.id.ed_device_name);
        name.setText("");
        naming.findViewById(R.id.pair_data).performClick();
        assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());
        assertFalse(savedDir.exists() && savedDir.list().length > 0);

        name.setText("Den");
        naming.findViewById(R.id.pair_data).performClick();
        waitFor(() -> shadowOf(naming).peekNextStartedActivity() != null);
        File saved = new File(savedDir, "Philips@Den@Philips_1.txt");
        String plain = RemoteDataLoader.load(app, "Philips.txt", "television/").getJSONObject(1).getJSONObject("1").toString();
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertNotEquals(plain, new String(bytes, "UTF-8"));
        assertEquals(plain, new String(PayloadEncryptor.decrypt(bytes), "UTF-8"));
        assertEquals(saved.getName(), nextStarted(naming, TVRemoteLAy.class).getStringExtra("file"));
    }

    @Test
    public void theSavedRemotesKeySendsItsCode() throws Exception {
        GiveNameToRemote.saveRemoteFile(new JSONObject().put("type", "nec").put("freq", 38000).put("power", 0x20DF10EF).put("volume_up", 0x20DF40BF).toString(),
                savedDir, new File(savedDir, "LG@Den@LG_0.txt"));
        RemoteDataLoader.fromSavedRemote = true;
        Intent intent = new Intent(app, TVRemoteLAy.class).putExtra("file", "LG@Den@LG_0.txt").putExtra("action_title", "LG");
        TVRemoteLAy remote = Robolectric.buildActivity(TVRemoteLAy.class, intent).setup().get();
        ViewGroup keys = remote.findViewById(R.id.remote_keys);
        assertEquals(2, keys.getChildCount());
        Button volumeUp = (Button) keys.getChildAt(1);
        assertEquals("volume_up", volumeUp.getText().toString());
        volumeUp.performClick();
        assertEquals(38000, emitter.frequency);
        assertArrayEquals(sentPattern(IrCode.Default.create(0x20DF40BF)), emitter.pattern);
    }
}
