// Part of the Firebase Cloud Firestore stand-in: converts between app objects and the values the in-memory
// store keeps (String, Boolean, Long, Double, Timestamp, DocumentReference, List, Map), maps POJOs through
// their public fields and getter/setter pairs (honouring @Exclude and @PropertyName), and orders values for queries.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {

    private static final int MAX_DEPTH = 500;
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private Mapper() {
    }

    // ---- app object -> stored value ----

    static Object toStore(Object value) {
        return toStore(value, 0);
    }

    private static Object toStore(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + " (a cycle in the object?)");
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof DocumentReference
                || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(toStore(element, depth + 1));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                map.put((String) entry.getKey(), toStore(entry.getValue(), depth + 1));
            }
            return map;
        }
        if (value instanceof Collection || value.getClass().isArray() || value instanceof Number
                || value instanceof Character) {
            throw new IllegalArgumentException("Values of type " + value.getClass().getName() + " are not supported");
        }
        Bean bean = bean(value.getClass());
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, Method> getter : bean.getters.entrySet()) {
                map.put(getter.getKey(), toStore(getter.getValue().invoke(value), depth + 1));
            }
            for (Map.Entry<String, Field> field : bean.fields.entrySet()) {
                if (!map.containsKey(field.getKey())) {
                    map.put(field.getKey(), toStore(field.getValue().get(value), depth + 1));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + value.getClass().getName(), e);
        }
        return map;
    }

    /** Copies a stored value so callers never share lists or maps with the store. */
    static Object copy(Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }

    // ---- stored value -> app object ----

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return (T) convert(data, type, "");
    }

    private static Object convert(Object value, Type type, String path) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return null;
        }
        if (raw == Object.class) {
            return copy(value);
        }
        if (raw == String.class) {
            return expect(value, String.class, raw, path);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return expect(value, Boolean.class, raw, path);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number n = (Number) expect(value, Number.class, raw, path);
            // A stored Long outside the int range wraps around here, so 3000000000 becomes
            // -1294967296, whereas the Firestore SDK throws a deserialization error for a number
            // outside the 32-bit range.
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            if (raw == short.class || raw == Short.class) return n.shortValue();
            if (raw == byte.class || raw == Byte.class) return n.byteValue();
            throw mismatch(value, raw, path);
        }
        if (raw == Timestamp.class) {
            return expect(value, Timestamp.class, raw, path);
        }
        if (raw == Date.class) {
            return ((Timestamp) expect(value, Timestamp.class, raw, path)).toDate();
        }
        if (raw == DocumentReference.class) {
            return expect(value, DocumentReference.class, raw, path);
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<Enum>) raw, (String) expect(value, String.class, raw, path));
        }
        if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
            Type elementType = typeArgument(type, 0);
            List<Object> list = (List<Object>) container(raw, ArrayList.class);
            int i = 0;
            for (Object element : (List<?>) expect(value, List.class, raw, path)) {
                list.add(convert(element, elementType, path + "[" + i++ + "]"));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = (Map<String, Object>) container(raw, HashMap.class);
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) expect(value, Map.class, raw, path)).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType, path + "." + entry.getKey()));
            }
            return map;
        }
        Map<String, Object> map = (Map<String, Object>) expect(value, Map.class, raw, path);
        Bean bean = bean(raw);
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String name = entry.getKey();
                String at = path.isEmpty() ? name : path + "." + name;
                Method setter = bean.setters.get(name);
                Field field = bean.fields.get(name);
                if (setter != null) {
                    Object converted = convert(entry.getValue(), setter.getGenericParameterTypes()[0], at);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(object, converted);
                    }
                } else if (field != null) {
                    Object converted = convert(entry.getValue(), field.getGenericType(), at);
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(object, converted);
                    }
                }
            }
            return object;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + raw.getName()
                    + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + raw.getName(), e);
        }
    }

    /** A plain ArrayList/HashMap, or the concrete collection class the target names. */
    private static Object container(Class<?> raw, Class<?> plain) {
        try {
            return raw.isAssignableFrom(plain) ? plain.getDeclaredConstructor().newInstance()
                    : raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create a " + raw.getName(), e);
        }
    }

    private static Object expect(Object value, Class<?> stored, Class<?> target, String path) {
        if (!stored.isInstance(value)) {
            throw mismatch(value, target, path);
        }
        return value;
    }

    private static RuntimeException mismatch(Object value, Class<?> target, String path) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + target.getSimpleName() + " (found in field '" + path + "')");
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) return arguments[index];
        }
        return Object.class;
    }

    // ---- POJO properties ----

    private static final class Bean {
        final Map<String, Method> getters = new TreeMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new TreeMap<>();
    }

    private static Bean bean(Class<?> type) {
        return BEANS.computeIfAbsent(type, Mapper::describe);
    }

    private static Bean describe(Class<?> type) {
        Bean bean = new Bean();
        List<String> excluded = new ArrayList<>();
        for (Method method : type.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) continue;
            String name = method.getName();
            int params = method.getParameterCount();
            Class<?> returns = method.getReturnType();
            String property;
            boolean getter = false;
            if (params == 0 && returns != void.class && name.startsWith("get") && name.length() > 3) {
                property = propertyName(name.substring(3));
                getter = true;
            } else if (params == 0 && (returns == boolean.class || returns == Boolean.class)
                    && name.startsWith("is") && name.length() > 2) {
                property = propertyName(name.substring(2));
                getter = true;
            } else if (params == 1 && name.startsWith("set") && name.length() > 3) {
                property = propertyName(name.substring(3));
            } else {
                continue;
            }
            PropertyName named = method.getAnnotation(PropertyName.class);
            if (named != null) {
                property = named.value();
            }
            if (method.isAnnotationPresent(Exclude.class)) {
                excluded.add(property);
            } else if (getter) {
                bean.getters.put(property, method);
            } else if (!bean.setters.containsKey(property)) {
                bean.setters.put(property, method);
            }
        }
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            PropertyName named = field.getAnnotation(PropertyName.class);
            String property = named != null ? named.value() : field.getName();
            if (field.isAnnotationPresent(Exclude.class)) {
                excluded.add(property);
            } else {
                bean.fields.put(property, field);
            }
        }
        for (String name : excluded) {
            bean.getters.remove(name);
            bean.setters.remove(name);
            bean.fields.remove(name);
        }
        return bean;
    }

    /** "UserName" -> "userName", "URL" -> "url", "nErrors" stays "nErrors". */
    private static String propertyName(String stripped) {
        char[] chars = stripped.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- ordering (null < boolean < number < timestamp < string < reference < array < map) ----

    static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 5;
        if (value instanceof List) return 6;
        return 7;
    }

    static int compare(Object a, Object b) {
        int rank = Integer.compare(typeRank(a), typeRank(b));
        if (rank != 0) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // Double.compare puts NaN above every number, even positive infinity, whereas Firestore
        // sorts NaN before all other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        // String.compareTo orders by UTF-16 code units, whereas Firestore orders strings by their
        // UTF-8 bytes, so the two disagree between a character above U+FFFF and one from U+E000 to
        // U+FFFF.
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof DocumentReference) return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
        if (a instanceof List) {
            List<?> x = (List<?>) a, y = (List<?>) b;
            for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                int c = compare(x.get(i), y.get(i));
                if (c != 0) return c;
            }
            return Integer.compare(x.size(), y.size());
        }
        if (a instanceof Map) {
            Iterator<Map.Entry<String, Object>> x = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
            Iterator<Map.Entry<String, Object>> y = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
            while (x.hasNext() && y.hasNext()) {
                Map.Entry<String, Object> ex = x.next(), ey = y.next();
                int c = ex.getKey().compareTo(ey.getKey());
                if (c == 0) c = compare(ex.getValue(), ey.getValue());
                if (c != 0) return c;
            }
            return Boolean.compare(x.hasNext(), y.hasNext());
        }
        return 0;
    }
}
