package cdac.com.android_skill.helper;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * Turns a JSON object into a bean: each key is set, as a String, through the same-named setter,
 * or else the same-named field. Keys the bean does not have are skipped. The beans all live in
 * basePackage, and cls is already one of them.
 */
public class JSONHandler {

    public Object parse(String json, Class cls, String basePackage) {
        try {
            return fill(new JSONObject(json), cls);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + cls.getName() + " from " + json, e);
        }
    }

    private Object fill(JSONObject object, Class cls) throws Exception {
        Object bean = cls.newInstance();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = object.isNull(key) ? null : object.getString(key);
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            try {
                Method method = cls.getMethod(setter, String.class);
                method.invoke(bean, value);
            } catch (NoSuchMethodException noSetter) {
                try {
                    Field field = cls.getDeclaredField(key);
                    if (field.getType() == String.class) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                } catch (NoSuchFieldException unknownKey) {
                    // not a property of this bean
                }
            }
        }
        return bean;
    }
}
