/*
 * Gson-mapped pair of a card number, read from the JSON key enc_card_no, and that card's
 * updated_time value.
 */
package com.welvetec.opendoor.data.access.model;

import com.google.gson.annotations.SerializedName;

public class CardTimestamp {
    @SerializedName("enc_card_no")
    public Long card_no;
    @SerializedName("updated_time")
    public Long card_timestamp;
}
