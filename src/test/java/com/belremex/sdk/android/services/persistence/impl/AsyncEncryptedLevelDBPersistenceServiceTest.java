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
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/** Job 4: the encrypted key-value store over the file-backed SnappyDB stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AsyncEncryptedLevelDBPersistenceServiceTest {

    @Test
    public void saveFindExistsDeleteDestroyWithValuesEncryptedAtRest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AsyncEncryptedLevelDBPersistenceService store =
                AsyncEncryptedLevelDBPersistenceService.getInstance(app, "job4", "pass-4".toCharArray());
        ImageCollection collection = new ImageCollection();
        ImageMetadata meta = new ImageMetadata();
        meta.setId("Image_9");
        meta.setOrder(9);
        collection.getImages().add(meta);

        store.save("photos", collection);
        assertSame(collection, store.find("photos", ImageCollection.class));
        assertTrue(store.exists("photos"));
        assertNull(store.find("unknown", ImageCollection.class));
        assertFalse(store.exists("unknown"));

        // The writer thread puts it on disk, where only the ciphertext is kept
        DB raw = DBFactory.open(app, "job4.asyncenc");
        for (int i = 0; i < 250 && !raw.exists("photos"); i++) {
            Thread.sleep(20);
        }
        byte[] onDisk = raw.getBytes("photos");
        String json = new ObjectMapper().writeValueAsString(collection);
        assertFalse(new String(onDisk, StandardCharsets.ISO_8859_1).contains("Image_9"));
        assertEquals(json, new String(new PasswordBasedEncryptionService("pass-4".toCharArray()).decrypt(onDisk)));
        // Once written, the value is read back from its JSON
        for (int i = 0; i < 250 && store.find("photos", ImageCollection.class) == collection; i++) {
            Thread.sleep(20);
        }
        ImageCollection read = store.find("photos", ImageCollection.class);
        assertNotSame(collection, read);
        assertEquals(9, read.getById("Image_9").getOrder());

        store.delete("photos");
        assertFalse(store.exists("photos"));
        assertNull(store.find("photos", ImageCollection.class));
        store.save("other", "value");
        for (int i = 0; i < 250 && !raw.exists("other"); i++) {
            Thread.sleep(20);
        }
        store.destroy();
        assertFalse(new File(app.getFilesDir(), "job4.asyncenc").exists());
    }

    @Test
    public void decryptRefusesOtherPasskeyAndAlteredData() throws Exception {
        byte[] sealed = new PasswordBasedEncryptionService("right".toCharArray()).encrypt("{\"a\":1}".getBytes());
        try {
            new PasswordBasedEncryptionService("wrong".toCharArray()).decrypt(sealed);
            fail("decrypted with another passkey");
        } catch (GeneralSecurityException expected) {
        }
        PasswordBasedEncryptionService right = new PasswordBasedEncryptionService("right".toCharArray());
        assertArrayEquals("{\"a\":1}".getBytes(), right.decrypt(sealed));
        sealed[sealed.length - 1] ^= 1;
        try {
            right.decrypt(sealed);
            fail("decrypted altered data");
        } catch (GeneralSecurityException expected) {
        }
    }
}
