package com.idlefish.flutterboost.containers;

import androidx.fragment.app.Fragment;

/** Stand-in for flutter_boost's Flutter page fragment; the app only declares a field of this type. */
public class NewFlutterFragment extends Fragment {
}
