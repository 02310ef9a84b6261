package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.generalloanlib.models.FaceIdOcrV3VO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.AuthBook;
import standin.backend.UploadEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The older confirmation of the identity read from both card photos. */
@RunWith(RobolectricTestRunner.class)
public class BananaVerifyIdentityActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** Confirmed, both photos are uploaded and the read identity goes on file. */
    @Test
    public void confirmedIdentityIsUploadedAndGoesOnFile() throws IOException {
        AuthBook book = AuthBook.of(LogIn.as("13900000401"));
        Activity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaVerifyIdentityActivity.class)
                .putExtra("id_card_data", readCard()));
        String texts = AppHarness.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("11010119900307803X") && texts.contains("2020.01.01-2040.01.01"));

        AppHarness.tap(page.getWindow().getDecorView(), "确认");
        AppHarness.await(page::isFinishing);

        assertEquals("张三", book.name);
        assertEquals("11010119900307803X", book.idNo);
        UploadEndpoints.Store store = UploadEndpoints.store(Backend.start().state());
        assertTrue(store.has(book.frontImage) && store.has(book.backImage));
    }

    /** The card as the recognition of both photos gave it. */
    private static FaceIdCard readCard() throws IOException {
        FaceIdCard card = new FaceIdCard();
        card.name = "张三";
        card.number = "11010119900307803X";
        card.gender = "男";
        card.birthday = "1990_03_07";
        card.validDate = "2020.01.01-2040.01.01";
        card.frontImagePath = photo(IdCardPhotos.FRONT);
        card.backImagePath = photo(IdCardPhotos.BACK);
        Gson gson = new Gson();
        card.faceIdFrontResponse = gson.fromJson("{\"result\":1001,\"side\":0,\"name\":{\"result\":\"张三\"},"
                + "\"idcard_number\":{\"result\":\"11010119900307803X\"}}", FaceIdOcrV3VO.class);
        card.faceIdBackResponse = gson.fromJson("{\"result\":1001,\"side\":1,\"valid_date_start\":{\"result\":\"20200101\"},"
                + "\"valid_date_end\":{\"result\":\"20400101\"}}", FaceIdOcrV3VO.class);
        return card;
    }

    private static String photo(String face) throws IOException {
        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), IdCardPhotos.png(face));
        return file.getAbsolutePath();
    }
}
