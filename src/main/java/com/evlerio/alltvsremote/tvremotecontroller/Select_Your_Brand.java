package com.evlerio.alltvsremote.tvremotecontroller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the brands, one for each file of assets/television/ (Brand.txt), and opens DevicetoTVConn
 * for the chosen one.
 */
public class Select_Your_Brand extends android.support.v7.app.c {

    final ArrayList<String> brands = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        if (e().a() != null) {
            e().a().a(true);
            e().a().a("Select Your Brand");
        }
        try {
            for (String file : getAssets().list("television")) {
                brands.add(file.replace(".txt", ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ListView brandList = findViewById(R.id.brand_list);
        brandList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, brands));
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Select_Your_Brand.this, DevicetoTVConn.class);
                intent.putExtra("rmt_brand_name", brands.get(position));
                intent.putExtra("remotefilename", brands.get(position) + ".txt");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
