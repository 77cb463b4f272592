/*
 * Lists one numbered test row per element of a remote's JSON array and sends that element's code
 * over infrared when a row is tapped. onCreate loads element 0 through loadRemoteCommand, which
 * also sets commandCount, the row count given to RemoteListAdapter. A tap goes from ItemHolder
 * through OnItemSelectedListener to onItemSelected. That method reloads remoteJson for the tapped
 * index, builds an RC5, RC6 or default IrCode from it, and transmits it with irManager and
 * irEncoder. A dialog then asks whether it worked, and yes starts GiveNameToRemote with the tapped
 * index and the brand and file extras.
 */
package com.evlerio.alltvsremote.tvremotecontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ak;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.ir.protocol.IrCode;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.ir.infrared.InfraRed;
import com.ir.infrared.base.RemoteName;
import com.ir.infrared.encode.IrEncoder;
import com.ir.infrared.encode.IrSignal;
import com.ir.infrared.encode.SignalUnit;
import com.ir.infrared.transmit.TransmitterType;

import org.json.JSONObject;

public class Available_Recycler extends android.support.v7.app.c {

    /**
     * Holds whichever instance ran onCreate last, until an instance is destroyed.
     */
    public static Available_Recycler instance;
    /**
     * Replaced on each tap by the code just built; its frequency and pattern feed the IrSignal
     * that gets transmitted.
     */
    IrCode irCode;
    IrEncoder irEncoder;
    int commandCount;
    /**
     * Command object for the last tap, or null after a failed load; onItemSelected reads "type",
     * "freq" and "power" from it.
     */
    JSONObject remoteJson;
    int pageIndex = 1;
    boolean isLoaded = false;
    Vibrator vibrator;
    InfraRed irManager;
    private RemoteListAdapter adapter;
    private RecyclerView recyclerView;
    private int timeoutMillis = 40000;
    /**
     * The yes handler reads this field at click time instead of capturing cmdIndex, so it sends
     * whichever index was tapped most recently.
     */
    int pendingTestNumber;

    h interstitialAd;

    /**
     * page picks the array element and cmdIndex picks the key inside it. For example page 2,
     * cmdIndex 2 reads element [2], key "2". If anything throws, remoteJson becomes null, so no
     * earlier code is sent, and commandCount keeps its previous value, which starts as 0.
     */
    private void loadRemoteCommand(String file, int page, int cmdIndex) {
        try {
            // Takes element page of the array, then the entry under cmdIndex written as text; a
            // missing element or key throws and lands in the catch.
            remoteJson = RemoteDataLoader.load(
                    this, file, "television/"
            ).getJSONObject(page).getJSONObject(String.valueOf(cmdIndex));
            // commandCount is the array's length, so a 5-element array gives 5 rows.
            commandCount =
                    RemoteDataLoader.load(
                            this, file, "television/"
                    ).length();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            remoteJson = null;
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.available_recycler);

        if (e().a() != null) {
            e().a().b(true);
            e().a().a(true);
            // A missing "rmt_brand_name" extra makes Java string concatenation produce "null
            // Remote".
            e().a().a(getIntent().getStringExtra("rmt_brand_name") + " Remote");
        }

        i.a(this, getResources().getString(R.string.gappid));
        interstitialAd = new h(this);
        interstitialAd.a(getResources().getString(R.string.gintid));
        interstitialAd.a(new d_2.a().a());
        // The listener's c() repeats the a(...) call made just above with a freshly built request
        // object.
        interstitialAd.a(new b_2() {
            @Override
            public void c() {
                super.c();
                interstitialAd.a(new d_2.a().a());
            }
        });

        recyclerView = findViewById(R.id.recycler_testapp);
        GridLayoutManager mLayoutManager = new GridLayoutManager();
        mLayoutManager.a(1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new ak());
        // The spacing from DimensionUtil is cast to int, dropping any fraction, before it is
        // passed to SpacingDecoration.
        int spacingInPixels = (int) DimensionUtil.getSpacing(Available_Recycler.this);
        recyclerView.b(new SpacingDecoration(spacingInPixels));

        // RemoteName is abstract, so an empty anonymous subclass is passed, with the name
        // "Remote".
        irManager = new InfraRed(getApplication(), new RemoteName("Remote") {
        });
        instance = this;
        // Must run before the adapter is built, because it sets commandCount, which becomes the
        // row count; it reads element 0, key "0".
        loadRemoteCommand(getIntent().getStringExtra("remotefilename"), 0, 0);
        // The type is detected once, and the same value sets up both irManager and irEncoder, so
        // both work with one type.
        TransmitterType transmitterType = irManager.detectTransmitterType();
        irManager.initTransmitter(transmitterType);
        irEncoder = new IrEncoder(transmitterType);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        adapter = new RemoteListAdapter(Available_Recycler.this, commandCount);
        recyclerView.setAdapter(adapter);

        // ItemHolder copies this listener when it is created, so holders made before this
        // assignment would keep null and ignore taps.
        adapter.listener = new RemoteListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int cmdIndex) {
                vibrator.vibrate(50);
                // The file is reloaded on every tap. If that fails, remoteJson is null and the
                // getInt below throws; the outer catch prints it, so nothing is sent, but the
                // dialog still opens.
                loadRemoteCommand(getIntent().getStringExtra("remotefilename"), cmdIndex, cmdIndex);
                try {
                    // For RC5 and RC6 the "power" code is the second argument, after the "freq"
                    // field. For every other type it is the only argument.
                    int code = remoteJson.getInt("power");
                    // This inner try covers the type lookup, code building and transmit; a failure
                    // here is printed and, as with the outer catch, the dialog still opens.
                    try {
                        // Matching ignores case, so "RC5" and "rc5" both pick RC5, and any other
                        // type value uses IrCode.Default; a missing "type" key throws and nothing
                        // is sent.
                        if (remoteJson.getString("type").equalsIgnoreCase("rc5")) {
                            irCode = IrCode.Rc5.create(
                                    remoteJson.getInt("freq"), code
                            );
                            // All three branches send the built code's frequency and pattern in
                            // SignalUnit.Cycles.
                            irManager.transmit(irEncoder.encode(
                                    new IrSignal(
                                            SignalUnit.Cycles, irCode.frequency,
                                            irCode.pattern
                                    )));
                        } else if (remoteJson.getString("type").equalsIgnoreCase("rc6")) {
                            irCode = IrCode.Rc6.create(
                                    remoteJson.getInt("freq"), code
                            );
                            irManager.transmit(irEncoder.encode(new IrSignal(
                                    SignalUnit.Cycles, irCode.frequency,
                                    irCode.pattern
                            )));
                        } else {
                            irCode = IrCode.Default.create(code);
                            irManager.transmit(irEncoder.encode(new IrSignal(
                                    SignalUnit.Cycles, irCode.frequency,
                                    irCode.pattern
                            )));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new view and dialog are built on every tap, whether or not the send succeeded.
                final View sheetView = getLayoutInflater().inflate(R.layout.is_remote_worked, null);
                final android.support.design.widget.a dialog = new android.support.design.widget.a(
                        Available_Recycler.this
                );
                sheetView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                Button yesButton = sheetView.findViewById(R.id.yes_btn);
                pendingTestNumber = cmdIndex;
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(Available_Recycler.this, GiveNameToRemote.class);
                        intent.putExtra("test_number", pendingTestNumber);
                        // equipmentname is the brand plus " TV", while the file and brand extras
                        // are passed on unchanged from this activity's intent.
                        intent.putExtra("equipmentname", getIntent().getStringExtra("rmt_brand_name") + " TV");
                        intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                        intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                        Available_Recycler.this.startActivity(intent);

                        // This check runs after startActivity; a null interstitialAd or a false
                        // result from a.a() skips the a.c() call.
                        if (interstitialAd != null && interstitialAd.a.a()) {
                            interstitialAd.a.c();
                        }
                    }
                });
                dialog.setContentView(sheetView);
                dialog.show();
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back and consumes the event; other items go to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the itemCount rows fixed at construction, labels each one with its 1-based number, and
     * forwards taps with the 0-based position.
     */
    public static final class RemoteListAdapter extends RecyclerView.a<RecyclerView.w> {
        private int itemCount;
        private Context context;
        OnItemSelectedListener listener;

        public RemoteListAdapter(Context context, int itemCount) {
            this.context = context;
            this.itemCount = itemCount;
        }

        @Override
        public RecyclerView.w a(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recycleritem_available, parent, false
            );

            // The holder receives the listener's value at this moment, so a later change to the
            // field does not reach holders that already exist.
            return new ItemHolder(view, listener);
        }

        /**
         * Labels are 1-based: position 0 shows "Test Remote - 1", while a tap on it reports index
         * 0.
         */
        @Override
        public void a(RecyclerView.w holder, int position) {
            ((ItemHolder) holder).titleView.setText("Test Remote - " + String.valueOf(position + 1));
        }

        @Override
        public int a() {
            return itemCount;
        }

        public interface OnItemSelectedListener {
            void onItemSelected(int itemIndex);
        }

        public final class ItemHolder extends RecyclerView.w {
            TextView titleView;

            ItemHolder(View itemView, final OnItemSelectedListener listener) {
                super(itemView);
                titleView = itemView.findViewById(R.id.home_list_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // A value of -1 from e() is skipped, so such a tap sends nothing to
                            // the listener.
                            int itemIndex = ItemHolder.this.e();
                            if (itemIndex != -1) {
                                listener.onItemSelected(itemIndex);
                            }
                        }
                    }
                });
            }
        }
    }
}
