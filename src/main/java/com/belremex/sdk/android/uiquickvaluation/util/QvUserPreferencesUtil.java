/*
 * Reads and writes Quick Valuation flags in one private SharedPreferences file. The odometer,
 * equipment and condition completion flags use keys suffixed with the stored initial collection
 * key, so each collection keeps its own flags. The third-row keys take the runtime assignment id
 * as suffix only in salvor PC mode. Save the collection key before using the completion flags.
 * With no key stored, Java concatenation appends the literal text "null", so all those flags share
 * one key. Every boolean reads false when absent.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for retrieving/saving user preferences in Quick Valuation.
 */
public class QvUserPreferencesUtil {
    private static final String KEY_SHARED_PREF_QV = "SHARED_PREF_QV";
    private static final String KEY_ODOM_COMPLETE_FLAG = "ODOM_COMPLETE_FLAG";
    private static final String KEY_VEH_EQUIP_COMP_FLAG = "VEH_EQUIP_COMP_FLAG";
    private static final String KEY_VEH_COND_COMP_FLAG = "VEH_COND_COMP_FLAG";
    private static final String KEY_THIRD_ROW_SELECTION = "THIRD_ROW_SELECTION";
    private static final String KEY_THIRD_ROW_PROMPT = "THIRD_ROW_PROMPT";
    private static final String KEY_INITIAL_RUNTIME_COLLECTION_KEY = "INITIAL_RUNTIME_COLLECTION_KEY";
    private static final String KEY_SHOWN_HELP_DIALOG_FLAG = "SHOWN_HELP_DIALOG_FLAG";
    private static final String KEY_SHOWN_HELP_DIALOG_FLAG_SALVOR = "SHOWN_HELP_DIALOG_FLAG_SALVOR";

    public static void writeThirdRowFlagToSp(Context con, boolean isNeededFlag) {
        // commit() writes synchronously and blocks the caller until the write is on disk, unlike
        // the apply() calls elsewhere.
        edit(con).putBoolean(getThirdRowSelectionKey(con), isNeededFlag).commit();
    }

    public static boolean getThirdRowFlagFromSp(Context con) {
        return getSp(con).getBoolean(getThirdRowSelectionKey(con), false);
    }

    private static String getVehCondCompFlagKey(Context con) {
        // For example, a collection key "A1" gives "VEH_COND_COMP_FLAGA1"; the equipment and
        // odometer keys are built the same way.
        return KEY_VEH_COND_COMP_FLAG + getInitialCollectionKey(con);
    }

    public static void saveVehicleConditionCompleteFlag(Context con, boolean vehCondCompBoo) {
        edit(con).putBoolean(getVehCondCompFlagKey(con), vehCondCompBoo).apply();
    }

    public static boolean getVehicleConditionCompleteFlag(Context con) {
        return getSp(con).getBoolean(getVehCondCompFlagKey(con), false);
    }

    private static String getVehEquipCompFlagKey(Context con) {
        return KEY_VEH_EQUIP_COMP_FLAG + getInitialCollectionKey(con);
    }

    public static void saveVehicleEquipmentCompleteFlag(Context con, boolean vehEquipCompBoo) {
        edit(con).putBoolean(getVehEquipCompFlagKey(con), vehEquipCompBoo).apply();
    }

    public static boolean getVehicleEquipmentCompleteFlag(Context con) {
        return getSp(con).getBoolean(getVehEquipCompFlagKey(con), false);
    }

    private static String getOdomCompleteFlagKey(Context con) {
        return KEY_ODOM_COMPLETE_FLAG + getInitialCollectionKey(con);
    }

    public static void saveOdometerCompleteFlag(Context con, boolean odomCompBoo) {
        edit(con).putBoolean(getOdomCompleteFlagKey(con), odomCompBoo).apply();
    }

    public static boolean getOdometerCompleteFlag(Context con) {
        return getSp(con).getBoolean(getOdomCompleteFlagKey(con), false);
    }

    public static void saveThirdRowPromptFlag(Context con, boolean promptBoo) {
        edit(con).putBoolean(getThirdRowPromptKey(con), promptBoo).apply();
    }

    public static boolean getThirdRowPromptFlag(Context con) {
        return getSp(con).getBoolean(getThirdRowPromptKey(con), false);
    }

    private static String getThirdRowPromptKey(Context con) {
        // In salvor PC mode each assignment gets its own prompt key; otherwise a single shared key
        // is used.
        if (SalvorDataUtil.salvorPcModeEnabled(con)) {
            return KEY_THIRD_ROW_PROMPT + SalvorDataUtil.getRuntimeUniqueAssgnId(con);
        } else {
            return KEY_THIRD_ROW_PROMPT;
        }
    }

    private static String getThirdRowSelectionKey(Context con) {
        if (SalvorDataUtil.salvorPcModeEnabled(con)) {
            return KEY_THIRD_ROW_SELECTION + SalvorDataUtil.getRuntimeUniqueAssgnId(con);
        } else {
            return KEY_THIRD_ROW_SELECTION;
        }
    }

    public static void saveInitialCollectionKey(Context con, String initCollKey) {
        // Changing this key changes which completion flags the getters read; flags saved under an
        // older key stay in the file until cleared.
        edit(con).putString(KEY_INITIAL_RUNTIME_COLLECTION_KEY, initCollKey).apply();
    }

    public static String getInitialCollectionKey(Context con) {
        return getSp(con).getString(KEY_INITIAL_RUNTIME_COLLECTION_KEY,null);
    }

    public static void saveShownHelpDialogFlag(Context con, boolean flag) {
        edit(con).putBoolean(KEY_SHOWN_HELP_DIALOG_FLAG, flag).apply();
    }

    public static boolean getShownHelpDialogFlag(Context con) {
        return getSp(con).getBoolean(KEY_SHOWN_HELP_DIALOG_FLAG, false);
    }

    public static void saveShownHelpDialogFlagSalvor(Context con, boolean flag) {
        edit(con).putBoolean(KEY_SHOWN_HELP_DIALOG_FLAG_SALVOR, flag).apply();
    }

    public static boolean getShownHelpDialogFlagSalvor(Context con) {
        return getSp(con).getBoolean(KEY_SHOWN_HELP_DIALOG_FLAG_SALVOR, false);
    }

    /**
     * Takes a raw key, so clearing a suffixed flag requires passing the full composed name.
     */
    public static void clearValue(Context con, String clearKey) {
        edit(con).remove(clearKey).apply();
    }

    public static void clearAllUserValues(Context con) {
        // Removes every entry in this file, including the collection key and both help-dialog
        // flags.
        edit(con).clear().apply();
    }

    //implementation details to all of this SP stuff
    private static SharedPreferences getSp(Context con){
        // Each call looks the file up again by name.
        return con.getSharedPreferences(KEY_SHARED_PREF_QV, Context.MODE_PRIVATE);
    }
    private static SharedPreferences.Editor edit(Context con){
        return getSp(con).edit();
    }
}
