/*
 * Sorts a list in place by the value of a getter named at run time, found by reflection on each
 * compared element. The first letter of the field name is upper-cased and prefixed with "get". The
 * getter results are turned into text and then, depending on the data-type string, parsed as
 * numbers or compared as text; "desc" swaps the operands. getInstance creates one shared instance
 * lazily. Any reflection or parsing failure is printed and rethrown as an unchecked exception,
 * which aborts Collections.sort.
 */
package com.example.administrator.alarmpanel.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListSortUtil<T> {
    private static ListSortUtil instance = null;

    public static ListSortUtil getInstance() {
        if (instance == null) {
            instance = new ListSortUtil<Object>();
        }
        return instance;
    }

    /**
     * These are the values dataType is matched against. With any other value every comparison
     * stays 0, so the stable Collections.sort keeps the original order.
     */
    public static String INT_TYPE = "int";
    public static String FLOAT_TYPE = "float";
    public static String DOUBLE_TYPE = "double";
    public static String LONG_TYPE = "long";
    public static String STRING_TYPE = "string";

    public void sort(List<T> list, final String method, final String sort, final String dataType) {
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                int ret = 0;
                try {
                    //获得get...()
                    String m = method.substring(0, 1).toUpperCase() + method.replaceFirst("\\w", "");
                    // getMethod finds only public getters with no arguments and looks them up on
                    // each element's own class, so a list may mix classes that share the getter
                    // name.
                    Method m1 = a.getClass().getMethod("get" + m);
                    Method m2 = b.getClass().getMethod("get" + m);
                    // Only the exact string "desc" reverses the order; null or any other value
                    // sorts ascending.
                    if (null != sort && "desc".equals(sort)) {//倒序
                        if (StringUtils.equals(dataType, INT_TYPE)) {
                            ret = Integer.valueOf(m2.invoke(b).toString()).compareTo(Integer.valueOf(m1.invoke(a).toString()));
                        } else if (StringUtils.equals(dataType, FLOAT_TYPE)) {
                            ret = Float.valueOf(m2.invoke(b).toString()).compareTo(Float.valueOf(m1.invoke(a).toString()));
                        } else if (StringUtils.equals(dataType, DOUBLE_TYPE)) {
                            ret = Double.valueOf(m2.invoke(b).toString()).compareTo(Double.valueOf(m1.invoke(a).toString()));
                        } else if (StringUtils.equals(dataType, STRING_TYPE)) {
                            ret = m2.invoke(b).toString().compareTo(m1.invoke(a).toString());
                        } else if (StringUtils.equals(dataType, LONG_TYPE)) {
                            ret = Long.valueOf(m2.invoke(b).toString()).compareTo(Long.valueOf(m1.invoke(a).toString()));
                        }
                    } else {
                        //正序排序
                        if (StringUtils.equals(dataType, INT_TYPE)) {
                            // Numeric types parse the getter's text, so ascending values "10" and
                            // "9" order as 9 then 10, whereas STRING_TYPE would put "10" first. A
                            // null getter result or text that does not parse throws and stops the
                            // sort.
                            ret = Integer.valueOf(m1.invoke(a).toString()).compareTo(Integer.valueOf(m2.invoke(b).toString()));
                        } else if (StringUtils.equals(dataType, FLOAT_TYPE)) {
                            ret = Float.valueOf(m1.invoke(a).toString()).compareTo(Float.valueOf(m2.invoke(b).toString()));
                        } else if (StringUtils.equals(dataType, DOUBLE_TYPE)) {
                            ret = Double.valueOf(m1.invoke(a).toString()).compareTo(Double.valueOf(m2.invoke(b).toString()));
                        } else if (StringUtils.equals(dataType, STRING_TYPE)) {
                            ret = m1.invoke(a).toString().compareTo(m2.invoke(b).toString());
                        } else if (StringUtils.equals(dataType, LONG_TYPE)) {
                            ret = Long.valueOf(m1.invoke(a).toString()).compareTo(Long.valueOf(m2.invoke(b).toString()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The thrown exception carries no cause; only the printed stack trace shows
                    // what failed.
                    throw new RuntimeException();
                }
                return ret;
            }
        });
    }

    /**
     * 默认字符串类型的排序
     *
     * @param list
     * @param method
     * @param sort
     */
    public void sort(List<T> list, final String method, final String sort) {
        // Getter lookup and direction follow the four-argument sort, but values are always
        // compared as text, so 10 comes before 9 when ascending.
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                int ret = 0;
                try {
                    //获得get...()
                    String m = method.substring(0, 1).toUpperCase() + method.replaceFirst("\\w", "");
                    Method m1 = a.getClass().getMethod("get" + m);
                    Method m2 = b.getClass().getMethod("get" + m);
                    if (null != sort && "desc".equals(sort)) {//倒序
                        ret = m2.invoke(b).toString().compareTo(m1.invoke(a).toString());
                    } else {
                        //正序排序
                        ret = m1.invoke(a).toString().compareTo(m2.invoke(b).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException();
                } //针对get方法
                return ret;
            }
        });
    }


}
