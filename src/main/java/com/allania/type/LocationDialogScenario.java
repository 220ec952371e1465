/*
 * Int codes 10 to 14 for the five location-dialog scenarios A to E. IntDef restricts annotated
 * ints to exactly these values.
 */
package com.allania.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({LocationDialogScenario.A, LocationDialogScenario.B, LocationDialogScenario.C, LocationDialogScenario.D, LocationDialogScenario.E})
@Retention(RetentionPolicy.RUNTIME)
public @interface LocationDialogScenario {
    int A = 10;
    int B = 11;
    int C = 12;
    int D = 13;
    int E = 14;
}
