package com.dranolor.framework.common.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 读取system配置文件
 */
public class Properties {

    private static final String SYSTEM = "system";
    /**
     * Loaded once when the class initialises; if the "system" bundle is absent, class
     * initialisation fails.
     */
    private static ResourceBundle CONFIG_RES = ResourceBundle.getBundle(SYSTEM);  //配置文件

    private Properties() {
        // hide it
    }

    /**
     * 功  能：    读取配置文件的key参数值
     * 参  数：    key 读取变量名
     * 返回值：    key读取变量名对应的变量值
     */
    public static String getString(String key) {
        try {
            return CONFIG_RES.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns "", so callers cannot tell an absent key from an empty value.
            return "";
        }
    }

    /**
     * 功  能：    读取配置文件的key参数值(int型)
     * 参  数：    key 读取变量名
     * 返回值：    key读取变量名对应的变量值
     */
    public static int getInt(String key) {
        String value = getString(key);
        if (!LogicUtil.isNullOrEmpty(value)) {
            try {
                // A value that does not parse prints a stack trace and gives 0, the same as a
                // missing key.
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 功  能：    从配置文件读取list值字符串
     * 参  数：    key 读取变量名
     * 返回值：    key读取变量名对应的变量值  默认为"8"
     */
    public static String getStrList(String key) {
        String value = getString(key);
        String legValue;
        if (!LogicUtil.isNullOrEmpty(value)) {
            legValue = value;
        } else {
            // A missing or empty value gives "8".
            legValue = "8";
        }
        return legValue;
    }

    public static boolean getBoolean(String key){
        // Only the exact lower-case text "true" gives true; "TRUE" gives false.
        return "true".equals(getString(key));
    }
    
}
