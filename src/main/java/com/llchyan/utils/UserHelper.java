package com.llchyan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.llchyan.bean.User;
import com.torletia.mryd.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The users signed in on this device, newest first, kept as Gson text in the preferences of
 * BaseApplication.instance. Each call reads them afresh; at most one is online.
 */
public class UserHelper {
    private static final String PREFS = "users";
    private static final String KEY = "list";
    private static final UserHelper instance = new UserHelper();
    /**
     * Changing this format makes dates already stored unparseable, and getAllUser then returns an
     * empty list, losing every stored user.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

    public static UserHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save(List<User> users) {
        // commit() writes before returning, so the next call, which reads the preferences again,
        // sees the change.
        prefs().edit().putString(KEY, gson.toJson(users)).commit();
    }

    /**
     * All stored users; empty when there are none.
     */
    public synchronized List<User> getAllUser() {
        List<User> users = null;
        try {
            // With no stored text getString gives null and Gson returns null, which the line below
            // turns into an empty list.
            users = gson.fromJson(prefs().getString(KEY, null), new TypeToken<List<User>>() {
            }.getType());
        } catch (JsonParseException e) {
            // unreadable text counts as no users
        }
        // A fresh mutable list on each call; changes to it reach storage only through save.
        return users == null ? new ArrayList<User>() : users;
    }

    /**
     * The online user, or a new User whose isNot() is true; never null.
     */
    public synchronized User getOnLineUser() {
        for (User user : getAllUser()) {
            // The first online user wins; with newest-first order that is the most recently
            // inserted one.
            if (user.isOnline()) return user;
        }
        return new User();
    }

    public synchronized void insert(User user) {
        List<User> users = getAllUser();
        // New users go first, which keeps the list newest first.
        users.add(0, user);
        save(users);
    }

    /**
     * Replaces the stored user with the same id; does nothing when there is none.
     */
    public synchronized void update(User user) {
        List<User> users = getAllUser();
        for (int i = 0; i < users.size(); i++) {
            // Matched by id only; every other field of the stored user is replaced.
            if (users.get(i).getId() == user.getId()) {
                users.set(i, user);
                save(users);
                return;
            }
        }
    }

    /**
     * Marks every stored user offline.
     */
    public synchronized void setLoginOut() {
        List<User> users = getAllUser();
        for (User user : users) {
            user.setIsOnline(false);
        }
        save(users);
    }
}
