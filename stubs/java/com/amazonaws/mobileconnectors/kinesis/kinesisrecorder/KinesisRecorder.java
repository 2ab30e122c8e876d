// Stand-in for the AWS Kinesis recorder (com.amazonaws:aws-android-sdk-kinesis, not served by the registry): keeps records in a file in the given directory; there is no stream service here, so submitAllRecords sends nothing and the records stay on disk.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class KinesisRecorder {

    private static final String RECORDS_FILE = "kinesis_records";
    private static final long DEFAULT_DISK_BYTE_LIMIT = 5L * 1024 * 1024;

    private final File recordsFile;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        if (directory == null || region == null || credentialsProvider == null) {
            throw new IllegalArgumentException("directory, region and credentialsProvider can't be null");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalArgumentException("Can't create directory " + directory);
        }
        this.recordsFile = new File(directory, RECORDS_FILE);
        // region and credentialsProvider are only null-checked and stored and are never read here,
        // whereas the AWS recorder uses them to send the saved records to Kinesis.
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        if (data == null || streamName == null || streamName.isEmpty()) {
            throw new IllegalArgumentException("data and streamName can't be null or empty");
        }
        if (getDiskBytesUsed() + data.length > getDiskByteLimit()) {
            throw new IllegalStateException("Disk byte limit reached");
        }
        try (DataOutputStream out = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(recordsFile, true)))) {
            out.writeUTF(streamName);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("Error saving record", e);
        }
    }

    public void saveRecord(String data, String streamName) {
        saveRecord(data == null ? null : data.getBytes(StandardCharsets.UTF_8), streamName);
    }

    /** No stream service is reachable from here: nothing is sent and the saved records are kept. */
    public synchronized void submitAllRecords() {
    }

    public synchronized void deleteAllRecords() {
        if (recordsFile.exists() && !recordsFile.delete()) {
            throw new IllegalStateException("Can't delete " + recordsFile);
        }
    }

    public synchronized long getDiskBytesUsed() {
        return recordsFile.length();
    }

    public long getDiskByteLimit() {
        return DEFAULT_DISK_BYTE_LIMIT;
    }
}
