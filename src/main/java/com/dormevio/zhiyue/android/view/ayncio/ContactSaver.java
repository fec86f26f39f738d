/*
 * Wraps each model call in a Call and runs it through AsyncQuery: the Contact it returns becomes
 * the result, and an exception it throws arrives as the error in onResult, with a null contact.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

/** Loads and saves the signed-in user's contact off the main thread; the callback hears the outcome on it. */
public class ContactSaver {

    public interface ContactCallback {
        void onBegin();

        void onResult(Exception error, Contact contact);
    }

    private final ZhiyueModel model;

    public ContactSaver(ZhiyueModel model) {
        this.model = model;
    }

    public void loadContact(ContactCallback callback) {
        run(callback, model::loadContact);
    }

    public void saveContact(final String name, final String address, final String phone, ContactCallback callback) {
        run(callback, () -> model.saveContact(name, address, phone));
    }

    private interface Call {
        Contact run() throws Exception;
    }

    /**
     * callback must not be null: its onBegin runs at once on the calling thread, before the call
     * starts on a worker thread.
     */
    private static void run(final ContactCallback callback, final Call call) {
        new AsyncQuery<Contact>() {
            // execute passes a Task down AsyncQuery's overload chain to this ResultBox form, which
            // ends the chain here.
            @Override
            public void query(ResultBox box) throws Exception {
                box.result = call.run();
            }
        }.setCallback(new AsyncQuery.QueryCallback<Contact>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception error, Contact contact, int count) {
                callback.onResult(error, contact);
            }
        }).execute();
    }
}
