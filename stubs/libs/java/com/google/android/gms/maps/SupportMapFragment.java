// Stand-in for Google Maps' SupportMapFragment (play-services-maps, not served by Maven Central): the called members only.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A fragment showing the plain map of GoogleMap; getMapAsync hands the map over once its view exists. */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            for (OnMapReadyCallback callback : waiting) callback.onMapReady(map);
            waiting.clear();
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && getView() != null) getView().post(() -> callback.onMapReady(map));
        else waiting.add(callback);
    }
}
