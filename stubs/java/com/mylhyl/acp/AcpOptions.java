// Stand-in for Acp's AcpOptions (com.mylhyl.acp): the permissions to check.
package com.mylhyl.acp;

public class AcpOptions {

    final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
