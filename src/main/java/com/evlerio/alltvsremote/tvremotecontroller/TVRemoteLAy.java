package com.evlerio.alltvsremote.tvremotecontroller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.ir.protocol.IrCode;
import com.ir.infrared.InfraRed;
import com.ir.infrared.base.RemoteName;
import com.ir.infrared.encode.IrEncoder;
import com.ir.infrared.encode.IrSignal;
import com.ir.infrared.encode.SignalUnit;
import com.ir.infrared.transmit.TransmitterType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The remote: one button for each code of the saved remote (every key but "type" and "freq"). It
 * reads the saved file when RemoteDataLoader.fromSavedRemote is set, else the asset entry.
 */
public class TVRemoteLAy extends android.support.v7.app.c {

    JSONObject remoteJson;
    InfraRed irManager;
    IrEncoder irEncoder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvremote);
        if (e().a() != null) {
            e().a().a(getIntent().getStringExtra("action_title"));
        }
        irManager = new InfraRed(getApplication(), new RemoteName("Remote") {
        });
        TransmitterType transmitterType = irManager.detectTransmitterType();
        irManager.initTransmitter(transmitterType);
        irEncoder = new IrEncoder(transmitterType);
        try {
            if (RemoteDataLoader.fromSavedRemote) {
                File saved = new File(getFilesDir(), "Favourites/NewRemote/" + getIntent().getStringExtra("file"));
                try (InputStream in = new FileInputStream(saved)) {
                    remoteJson = new JSONObject(new String(PayloadEncryptor.decrypt(RemoteDataLoader.readAll(in)), "UTF-8"));
                }
            } else {
                int testNumber = getIntent().getIntExtra("test_number", 0);
                remoteJson = RemoteDataLoader.load(this, getIntent().getStringExtra("remotefilename"), "television/")
                        .getJSONObject(testNumber).getJSONObject(String.valueOf(testNumber));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LinearLayout keys = findViewById(R.id.remote_keys);
        for (Iterator<String> names = remoteJson.keys(); names.hasNext(); ) {
            final String key = names.next();
            if (key.equals("type") || key.equals("freq")) {
                continue;
            }
            Button button = new Button(this);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(key);
                }
            });
            keys.addView(button);
        }
    }

    /** Sends the key's code as Available_Recycler sends "power". */
    void send(String key) {
        try {
            int code = remoteJson.getInt(key);
            String type = remoteJson.getString("type");
            IrCode irCode;
            if (type.equalsIgnoreCase("rc5")) {
                irCode = IrCode.Rc5.create(remoteJson.getInt("freq"), code);
            } else if (type.equalsIgnoreCase("rc6")) {
                irCode = IrCode.Rc6.create(remoteJson.getInt("freq"), code);
            } else {
                irCode = IrCode.Default.create(code);
            }
            irManager.transmit(irEncoder.encode(new IrSignal(SignalUnit.Cycles, irCode.frequency, irCode.pattern)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
