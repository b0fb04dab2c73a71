/*
 * Converts objects to fastjson objects. For each field marked @DictionaryMap, it adds the
 * dictionary text for that field's code under another property. objectsToJSONArray walks the
 * objects and their annotated fields, and addDictionaryText looks up codes in a per-call cache of
 * dictionaries.
 */
package com.dranolor.framework.mybatis.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.dao.DictionaryMap;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.util.ReflectionUtils;

/**
 * 对象转JSON，并按 {@link DictionaryMap} 加入数据字典文字
 */
public class SysDaoOptUtils {

    private SysDaoOptUtils() {
    }

    public static JSONArray objectsToJSONArray(Collection<?> objects) {
        JSONArray ja = new JSONArray();
        if (objects == null) {
            return ja;
        }
        // 每个字典目录在一次转换中只读一次
        Map<String, Map<String, String>> dictionaries = new HashMap<>();
        for (Object obj : objects) {
            // The cast requires each element to serialise to a JSON object, such as a bean or a
            // map, not a scalar or a list.
            JSONObject jo = (JSONObject) JSON.toJSON(obj);
            // doWithFields also walks superclass fields, so annotations declared in parent classes
            // apply as well.
            ReflectionUtils.doWithFields(obj.getClass(), field -> addDictionaryText(field, jo, dictionaries),
                field -> field.isAnnotationPresent(DictionaryMap.class));
            ja.add(jo);
        }
        return ja;
    }

    /**
     * 字典代码取自该属性输出的值(子类重复声明的字段没有读写方法时，值在父类的同名属性中)
     */
    private static void addDictionaryText(Field field, JSONObject jo, Map<String, Map<String, String>> dictionaries) {
        DictionaryMap dict = field.getAnnotation(DictionaryMap.class);
        Object code = jo.get(field.getName());
        if (code != null) {
            // A code missing from the dictionary falls back to the code itself. With dictionary
            // {"1":"Male"}, code "1" puts "Male" and code "9" puts "9".
            jo.put(dict.fieldName(), dictionaries.computeIfAbsent(dict.value(), CodeRepositoryUtil::getDictionary)
                .getOrDefault(code.toString(), code.toString()));
        }
    }
}
