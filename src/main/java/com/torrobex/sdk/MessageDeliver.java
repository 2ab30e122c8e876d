/*
 * Runs as a delivery thread that takes messages from MessageManager and sends each through
 * AWSManager.putRecord. Messages of five types are flagged as high priority for putRecord. A
 * message is passed to isSaved only after a successful put, and an InterruptedException is
 * swallowed so the loop continues.
 */
package com.torrobex.sdk;

import com.torrobex.sdk.manager.AWSManager;
import com.torrobex.sdk.manager.MessageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDeliver extends Thread {
    public MessageManager messageManager;
    public AWSManager awsManager;
    public boolean stopped = false;

    public MessageDeliver(MessageManager messageManager, AWSManager awsManager) {
        this.messageManager = messageManager;
        this.awsManager = awsManager;
    }

    @Override
    public void run() {
        while (stopped == false) {
            try {
                JSONObject message = messageManager.dequeue();

                // True for session_close, first_buy_enable, purchase, ota_purchase and push; a
                // missing "type" throws JSONException and leaves normal priority.
                boolean hasHighPriorityMessage = false;
                try {
                    if (message.getString("type").equals("session_close")) {
                        hasHighPriorityMessage = true;
                    } else if (message.getString("type").equals("first_buy_enable")) {
                        hasHighPriorityMessage = true;
                    } else if (message.getString("type").equals("purchase")) {
                        hasHighPriorityMessage = true;
                    } else if (message.getString("type").equals("ota_purchase")) {
                        hasHighPriorityMessage = true;
                    } else if (message.getString("type").equals("push")) {
                        hasHighPriorityMessage = true;
                    }
                } catch (JSONException e) {
                }

                // retry up to 10 times, waiting a little longer after each failure
                int counter = 0;
                boolean isPutSuccess = false;
                // The wait grows by counter seconds after each failure: 1, 3, 6, 10 s and so on,
                // 220 s in all across 10 failures, and it still sleeps after the tenth.
                long sleepMS = 0;
                while (counter < 10 && isPutSuccess == false) {
                    isPutSuccess = awsManager.putRecord(hasHighPriorityMessage, message.toString());

                    if (!isPutSuccess) {
                        counter++;
                        sleepMS += counter * 1000;
                        try {
                            Thread.sleep(sleepMS);
                        } catch (Exception e) {
                        }
                    }
                }

                if (isPutSuccess) {
                    // Reached only on success; after 10 failures the message is neither marked nor
                    // re-queued here.
                    messageManager.isSaved(message);
                }

            } catch (InterruptedException ex) {
            }
        }
    }

}
