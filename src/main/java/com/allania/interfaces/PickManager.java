/*
 * Contract for choosing a media source, saving or restoring state in a Bundle depending on isSave,
 * and handling activity results.
 */
package com.allania.interfaces;

import android.content.Intent;
import android.os.Bundle;

public interface PickManager {

    void saveOrRestoreInstance(Bundle outState, boolean isSave);

    void selectSource();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
