/*
 * Checks the encrypted key-value store. Saves are first answered from memory and written by a
 * writer thread in the background. Each value is stored as Jackson JSON, encrypted with a
 * password-based cipher. The tests poll the underlying database for up to 250 rounds of 20 ms,
 * which is 5 seconds. They also cover close, reopening through getInstance, clear and destroy. A
 * value that cannot become JSON must not block the values queued after it. A third test checks
 * that decryption rejects a wrong passkey and altered bytes.
 */
package com.belremex.sdk.android.services.persistence.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageMetadata;
import com.belremex.sdk.android.services.crypto.impl.PasswordBasedEncryptionService;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/** The encrypted key-value store over the file-backed SnappyDB stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AsyncEncryptedLevelDBPersistenceServiceTest {

    @Test
    public void saveFindExistsDeleteDestroyWithValuesEncryptedAtRest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The database file name is this name plus ".asyncenc", which the raw DB opens below.
        AsyncEncryptedLevelDBPersistenceService store =
                AsyncEncryptedLevelDBPersistenceService.getInstance(app, "encrypted-store", "passkey".toCharArray());
        ImageCollection collection = new ImageCollection();
        ImageMetadata meta = new ImageMetadata();
        meta.setId("Image_9");
        meta.setOrder(9);
        collection.getImages().add(meta);

        store.save("photos", collection);
        // Before the write completes, find returns the very object that was saved.
        assertSame(collection, store.find("photos", ImageCollection.class));
        assertTrue(store.exists("photos"));
        assertNull(store.find("unknown", ImageCollection.class));
        assertFalse(store.exists("unknown"));

        // The writer thread puts it on disk, where only the ciphertext is kept
        DB raw = DBFactory.open(app, "encrypted-store.asyncenc");
        for (int i = 0; i < 250 && !raw.exists("photos"); i++) {
            Thread.sleep(20);
        }
        byte[] onDisk = raw.getBytes("photos");
        String json = new ObjectMapper().writeValueAsString(collection);
        // ISO_8859_1 maps each byte to one character, so a plaintext id in the stored bytes would
        // show up in this search.
        assertFalse(new String(onDisk, StandardCharsets.ISO_8859_1).contains("Image_9"));
        // Decrypting with the same passkey gives exactly the JSON Jackson writes for the
        // collection.
        assertEquals(json, new String(new PasswordBasedEncryptionService("passkey".toCharArray()).decrypt(onDisk)));
        // Once written, the value is read back from its JSON
        for (int i = 0; i < 250 && store.find("photos", ImageCollection.class) == collection; i++) {
            Thread.sleep(20);
        }
        ImageCollection read = store.find("photos", ImageCollection.class);
        assertNotSame(collection, read);
        // The decoded copy keeps the image's order field, 9.
        assertEquals(9, read.getById("Image_9").getOrder());

        store.delete("photos");
        assertFalse(store.exists("photos"));
        assertNull(store.find("photos", ImageCollection.class));
        store.save("other", "value");
        // Waits until "other" is on disk, so destroy runs against a store with data in it.
        for (int i = 0; i < 250 && !raw.exists("other"); i++) {
            Thread.sleep(20);
        }
        store.destroy();
        // destroy removes the database file from the app's files directory.
        assertFalse(new File(app.getFilesDir(), "encrypted-store.asyncenc").exists());
    }

    /** A value that cannot be written as JSON: a bean with no properties */
    static class Unwritable implements Serializable {
    }

    /** How many of the keys prefix + 0 .. count - 1 the store holds */
    private static int onDisk(DB raw, String prefix, int count) throws Exception {
        int found = 0;
        for (int i = 0; i < count; i++) {
            found += raw.exists(prefix + i) ? 1 : 0;
        }
        return found;
    }

    @Test
    public void unwritableValueCloseAndClearLoseNoOtherValue() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        char[] passkey = "passkey-b".toCharArray();
        AsyncEncryptedLevelDBPersistenceService store =
                AsyncEncryptedLevelDBPersistenceService.getInstance(app, "queued-store", passkey);
        // The values queued with one that can never be written still reach the disk
        store.save("a", new Unwritable());
        for (int i = 0; i < 5; i++) {
            store.save("k" + i, "v" + i);
        }
        DB raw = DBFactory.open(app, "queued-store.asyncenc");
        for (int i = 0; i < 250 && onDisk(raw, "k", 5) < 5; i++) {
            Thread.sleep(20);
        }
        assertEquals(5, onDisk(raw, "k", 5));

        // Values still queued at close are written, and a later getInstance opens the store again
        for (int i = 0; i < 20; i++) {
            store.save("m" + i, "w" + i);
        }
        // Closing with twenty values still queued writes them all before the store shuts.
        store.close();
        // Reopening with the same name and passkey returns a working store over the same file.
        store = AsyncEncryptedLevelDBPersistenceService.getInstance(app, "queued-store", passkey);
        for (int i = 0; i < 20; i++) {
            assertEquals("w" + i, store.find("m" + i, String.class));
        }

        // A cleared store is empty and keeps what is saved afterwards
        store.clear();
        assertFalse(store.exists("m0"));
        store.save("after", "clear");
        store.close();
        store = AsyncEncryptedLevelDBPersistenceService.getInstance(app, "queued-store", passkey);
        assertEquals("clear", store.find("after", String.class));
        store.destroy();
    }

    @Test
    public void decryptRefusesOtherPasskeyAndAlteredData() throws Exception {
        // The ciphertext is made with the passkey "right", then decrypted with another passkey,
        // which must throw.
        byte[] sealed = new PasswordBasedEncryptionService("right".toCharArray()).encrypt("{\"a\":1}".getBytes());
        try {
            new PasswordBasedEncryptionService("wrong".toCharArray()).decrypt(sealed);
            fail("decrypted with another passkey");
        } catch (GeneralSecurityException expected) {
        }
        PasswordBasedEncryptionService right = new PasswordBasedEncryptionService("right".toCharArray());
        assertArrayEquals("{\"a\":1}".getBytes(), right.decrypt(sealed));
        // Flipping the lowest bit of the last byte changes the data, and decryption with the right
        // passkey must then throw.
        sealed[sealed.length - 1] ^= 1;
        try {
            right.decrypt(sealed);
            fail("decrypted altered data");
        } catch (GeneralSecurityException expected) {
        }
    }
}
