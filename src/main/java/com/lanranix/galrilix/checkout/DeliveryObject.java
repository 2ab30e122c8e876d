package com.lanranix.galrilix.checkout;

import java.io.Serializable;

/**
 * One saved delivery address, as kept in the keychain's delivery address list. The alternate
 * fields hold a second recipient when one was entered; any field may be null.
 */
public class DeliveryObject implements Serializable {
    private String label;
    private String zipCode;
    private String name;
    private String phone;
    private String address;
    private String city;
    private String district;
    private String alternateZipCode;
    private String alternateName;
    private String alternatePhone;
    private String alternateAddress;
    private String alternateCity;
    private String alternateDistrict;
    private boolean isDefault;

    public String label() { return label; }
    public String zipCode() { return zipCode; }
    public String name() { return name; }
    public String phone() { return phone; }
    public String address() { return address; }
    public String city() { return city; }
    public String district() { return district; }
    public boolean isDefault() { return isDefault; }

    /** True when a second recipient's zip code or address was saved. */
    public boolean hasAlternate() { return alternateZipCode != null || alternateAddress != null; }

    public String alternateZipCode() { return alternateZipCode; }
    public String alternateName() { return alternateName; }
    public String alternatePhone() { return alternatePhone; }
    public String alternateAddress() { return alternateAddress; }
    public String alternateCity() { return alternateCity; }
    public String alternateDistrict() { return alternateDistrict; }
}
