/*
 * Builds field-by-field type adapters through reflection. For a requested type it gets a
 * constructor from a_3 and a map from JSON names to bound fields r, then wraps both in an s. The
 * map is built by walking the class and its superclasses, keeping the fields that c does not
 * exclude in both directions and resolving each field's generic type against the current
 * supertype. Two fields, or two names of one field, that claim the same name cause an
 * IllegalArgumentException.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements com.google.gson.jpush.am {
    private static final String z;

    // Message part is stored XOR-encoded and decoded once at class load
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
            i++;
        } while (i < chars.length);
        z = new String(chars).intern();
    }

    final com.google.gson.jpush.internal.f a_3;
    private final com.google.gson.jpush.j b_3;
    private final com.google.gson.jpush.internal.s c;

    public q(com.google.gson.jpush.internal.f constructorConstructor, com.google.gson.jpush.j fieldNamingPolicy, com.google.gson.jpush.internal.s excluder) {
        this.a_3 = constructorConstructor;
        this.b_3 = fieldNamingPolicy;
        this.c = excluder;
    }

    /**
     * A field annotated with b gets the adapter that g.a builds from that annotation. If there is
     * no annotation, or g.a returns null, the adapter registered in gson for the field type is
     * used.
     */
    static com.google.gson.jpush.al access$4600(q factory, com.google.gson.jpush.k gson, Field field,
            com.google.gson.jpush.a.a fieldType) {
        com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
        com.google.gson.jpush.al adapter;
        if (annotation != null) {
            adapter = g.a(factory.a_3, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        adapter = gson.a(fieldType);
        return adapter;
    }

    /**
     * Without a c annotation the list holds the single name from the naming policy b_3. With one,
     * annotation.a() comes first, followed by every entry of annotation.b() in order; duplicates
     * are kept, so they collide later in the map.
     */
    private List<String> a(Field field) {
        com.google.gson.jpush.j namingPolicy = this.b_3;
        com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
        List<String> names = new LinkedList<>();
        if (annotation == null) {
            names.add(namingPolicy.a(field));
            return names;
        }
        names.add(annotation.a());
        for (String serializedName : annotation.b()) {
            names.add(serializedName);
        }
        return names;
    }

    /**
     * An interface yields an empty map. Entries keep the order of the walk, starting with the
     * fields of raw itself and moving up towards Object.
     */
    private Map<String, t> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a<?> fieldType, Class<?> raw) {
        List<String> fieldNames;
        com.google.gson.jpush.a.a<?> currentType;
        LinkedHashMap<String, t> linkedHashMap = new LinkedHashMap<>();
        if (!raw.isInterface()) {
            Type type = fieldType.b();
            currentType = fieldType;
            // Moving up uses the token of the resolved generic superclass, so for a class
            // extending A<String>, fields of A typed by A's parameter resolve to String.
            for (Class<?> clz = raw; clz != Object.class; clz = currentType.a()) {
                Field[] declaredFields = clz.getDeclaredFields();
                for (Field field : declaredFields) {
                    boolean serialize = this.a(field, true);
                    boolean deserialize = this.a(field, false);
                    if (!serialize && !deserialize) continue;
                    field.setAccessible(true);
                    Type resolvedType = com.google.gson.jpush.internal.b.a(currentType.b(), clz, field.getGenericType());
                    fieldNames = this.a(field);
                    t previous = null;
                    int i = 0;
                    while (i < fieldNames.size()) {
                        String name = fieldNames.get(i);
                        // only the primary name is used for serialization
                        if (i != 0) {
                            serialize = false;
                        }
                        com.google.gson.jpush.a.a fieldTypeToken = com.google.gson.jpush.a.a.a(resolvedType);
                        boolean jsonAdapterPresent = com.google.gson.jpush.internal.af.a((Type) fieldTypeToken.a());
                        // put returns the binding already under that name; previous keeps the
                        // first such clash, which triggers the exception once all of this field's
                        // names are in.
                        t replaced = linkedHashMap.put(name, new r(this, name, serialize, deserialize, gson, field, fieldTypeToken, jsonAdapterPresent));
                        if (previous == null) {
                            previous = replaced;
                        }
                        ++i;
                    }
                    if (previous == null) continue;
                    throw new IllegalArgumentException(type + z + previous.g);
                }
                currentType = com.google.gson.jpush.a.a.a(com.google.gson.jpush.internal.b.a(currentType.b(), clz, clz.getGenericSuperclass()));
            }
        }
        return linkedHashMap;
    }

    /**
     * A field takes part in one direction only when c excludes neither its declared class nor the
     * field itself.
     */
    private boolean a(Field field, boolean serialize) {
        com.google.gson.jpush.internal.s excluder = this.c;
        return !excluder.a(field.getType(), serialize) && !excluder.a(field, serialize);
    }

    @Override
    public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a<T> type) {
        Class<? super T> clz = type.a();
        // Types not assignable to Object, such as primitives, are left to other factories by
        // returning null.
        if (!Object.class.isAssignableFrom(clz)) {
            return null;
        }
        com.google.gson.jpush.internal.ae constructor = this.a_3.a(type);
        s<T> fieldBindings = new s<>(constructor, a(gson, type, clz), (byte) 0);
        return fieldBindings;
    }
}
