/*
 * Data holder whose user fields sit in an inner non-static class, so each UserInfoData instance
 * needs an enclosing UserInfoResponse.
 */
package com.lanranix.galrilix.io;

public class UserInfoResponse {

	public String return_code;
	public UserInfoData data;
	public String description;

    public class UserInfoData {
        public int gm_uid;
        public int bonus;
        public String full_name;
        public String mobile;
        public String email;
    }
}
