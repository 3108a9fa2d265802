package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;

public final class DrivingLicenseFile extends TlvDataGroup {
    public DrivingLicenseData data;

    public DrivingLicenseFile(byte[] buffer) throws IOException {
        super(new ByteArrayInputStream(buffer));
    }

    @Override
    public final void readContent(InputStream in) throws IOException {
        String bloodGroup = getStringByTag(0x5F54);
        String restrictions = getStringByTag(0x5F53);
        // A missing or empty nested block becomes an empty array, so the inner fields come back
        // from an empty map.
        byte[] content = (byte[]) tlvValues.get(0x7F4F);
        if (content == null || content.length == 0) {
            content = new byte[0];
        }
        // The outer map is replaced here, so outer tags must be read before this line.
        this.tlvValues = new HashMap<>();
        parseTlv(new ByteArrayInputStream(content));
        String licenseType = getStringByTag(0x40);
        String dateOfExpiry = getStringByTag(0x41);
        String licenseStatus = getStringByTag(0x42);
        this.data = new DrivingLicenseData(bloodGroup, restrictions, licenseType, dateOfExpiry, licenseStatus);
    }

    @Override
    public final void writeContent(OutputStream out) {
        // This group is read-only.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return "DG11File{" +
                "data=" + data +
                '}';
    }

    public static final class DrivingLicenseData implements Serializable {

        public final String bloodGroup;

        public final String restrictions;

        public final String licenseType;

        public final String dateOfExpiry;

        public final String licenseStatus;

        public DrivingLicenseData(String bloodGroup, String restrictions, String licenseType, String dateOfExpiry, String licenseStatus) {
            this.bloodGroup = bloodGroup;
            this.restrictions = restrictions;
            this.licenseType = licenseType;
            this.dateOfExpiry = dateOfExpiry;
            this.licenseStatus = licenseStatus;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "bloodGroup='" + bloodGroup + '\'' +
                    ", restrictionsArabic='" + restrictions + '\'' +
                    ", licenseTypeArabic='" + licenseType + '\'' +
                    ", dateOfExpiry='" + dateOfExpiry + '\'' +
                    ", licenseStatusArabic='" + licenseStatus + '\'' +
                    '}';
        }
    }
}
