/*
 * Holds the parsed login reply: an error flag, the server's prompt list, and a nested data object
 * whose fields serve several login steps. Those steps run from the phone check through the SMS
 * code, the super-admin choice and the company list to the session token. There are no setters or
 * constructors, so the private fields can only be filled by reflection, with names matching the
 * reply's keys, such as super_admin.
 */
package com.peldeto.g3.module.user.login.entity;

import com.peldeto.g3.vo.AuthInfoVO;

import java.util.List;

/**
 * 登录接口的返回：{"error":false,"message":[],"data":{...}}，出错时 message 里是服务端的提示
 */
public class LoginData {
    private boolean error;
    private List<String> message;
    private DataBean data;

    public boolean isError() {
        return error;
    }

    /** 服务端的第一条提示 */
    public String getMessage() {
        // Null and empty lists both give an empty string rather than null. With ["a","b"] the
        // result is "a", and later entries are never returned.
        return message == null || message.isEmpty() ? "" : message.get(0);
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Union of the fields used by the different login steps; a field that is not filled keeps its
     * Java default (false or null).
     */
    public static class DataBean {
        /** 手机号已注册 / 已设置密码（手机号检查） */
        private boolean registered;
        private boolean password;
        /** 账号类型 business（商家）或 consumer（消费者） */
        private String type;
        /** 短信验证码（短信网关代发给本机） */
        private String code;
        /** 需要选择是否以超级权限登录 */
        private boolean super_admin;
        /** 账号所属的企业（登录成功时只有登录的企业） */
        private List<CompaniesBean> companies;
        /** 登录成功：会话token、授权信息、门店电子围栏wifi */
        private String token;
        private AuthInfoVO auth;
        private String wifi;

        public boolean isRegistered() {
            return registered;
        }

        public boolean hasPassword() {
            return password;
        }

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public boolean isSuperAdmin() {
            return super_admin;
        }

        public List<CompaniesBean> getCompanies() {
            return companies;
        }

        public String getToken() {
            return token;
        }

        public AuthInfoVO getAuth() {
            return auth;
        }

        public String getWifi() {
            return wifi;
        }

        /**
         * One company entry with a numeric id, a display name and a domain; read-only like the
         * rest.
         */
        public static class CompaniesBean {
            private int id;
            private String name;
            private String domain;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDomain() {
                return domain;
            }
        }
    }
}
