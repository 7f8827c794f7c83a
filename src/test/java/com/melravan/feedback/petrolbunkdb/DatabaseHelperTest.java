package com.melravan.feedback.petrolbunkdb;

import static org.junit.Assert.assertEquals;

import com.melravan.feedback.Bean.CustomerDataBean;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The folder that DatabaseHelper writes its reports to. It resolves it from external storage
     * once, when the class loads, and Robolectric gives each test a new external storage folder,
     * so the tests ask DatabaseHelper instead of Environment.
     */
    public static File reportsDir() throws Exception {
        Field path = DatabaseHelper.class.getDeclaredField("FILE_PATH_REPORTS");
        path.setAccessible(true);
        return new File((String) path.get(null));
    }

    public static CustomerDataBean answer(String field, String value) {
        CustomerDataBean bean = new CustomerDataBean();
        bean.setCustomerMetaField(field);
        bean.setCustomerMetaData(value);
        return bean;
    }

    /** Every customer's answers, each under its heading and "-" where one is missing. */
    @Test
    public void fullExportLinesUpEachCustomersAnswers() throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.saveCustomerData(new ArrayList<>(Arrays.asList(
                answer("Customer Name", "Ravi"), answer("Contact Number", "9876543210"), answer("Fuel Type", "Diesel"))));
        databaseHelper.saveCustomerData(new ArrayList<>(Arrays.asList(
                answer("Customer Name", "Asha"), answer("Fuel Type", "Petrol"), answer("Customer Remarks", "Quick, \"polite\"\nstaff"))));

        databaseHelper.getCustomerDetails();

        File report = new File(reportsDir(), "test.csv");
        assertEquals("Customer Name,Contact Number,Fuel Type,Customer Remarks,\nRavi,9876543210,Diesel,\nAsha,-,Petrol,\"Quick, \"\"polite\"\"\nstaff\",\n",
                new String(Files.readAllBytes(report.toPath()), "UTF-8"));
    }
}
