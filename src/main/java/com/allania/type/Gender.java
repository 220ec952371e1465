/*
 * Lower-case string values for gender, six in all including not_defined. StringDef lets lint
 * reject any other string assigned where Gender is annotated.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({Gender.MALE, Gender.FEMALE, Gender.MALE_TRANS, Gender.FEMALE_TRANS, Gender.ANOTHER, Gender.NOT_DEFINED})
@Retention(RetentionPolicy.RUNTIME)
public @interface Gender {
    String MALE = "male";
    String FEMALE = "female";
    String MALE_TRANS = "male_trans";
    String FEMALE_TRANS = "female_trans";
    String ANOTHER = "another";
    String NOT_DEFINED = "not_defined";
}
