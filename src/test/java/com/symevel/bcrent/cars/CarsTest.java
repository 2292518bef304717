package com.symevel.bcrent.cars;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevel.bcrent.AppTest;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the cars and car parks tests. */
abstract class CarsTest extends AppTest {

    /** Stores a location fix where the site screen keeps it. */
    static void storeLocation(String lat, String lon) {
        app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).edit().putString("lat", lat).putString("lon", lon).commit();
    }

    /** The texts of the visible text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
