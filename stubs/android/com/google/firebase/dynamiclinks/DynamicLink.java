// Stands in for Firebase Dynamic Links' DynamicLink and its builders (see FirebaseDynamicLinks.java):
// the link is <domainUriPrefix>/?link=<deep link>&<the parameters' short names, as Firebase names them>.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private Uri link;
        private String domainUriPrefix;
        private final Map<String, String> parameters = new LinkedHashMap<>();

        public Uri getLink() {
            return link;
        }

        /**
         * The setters of these builders return nothing, while Firebase's return the builder for
         * chaining. Kotlin property assignment works either way.
         */
        public void setLink(Uri link) {
            this.link = link;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public void setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
        }

        public void setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
        }

        public void setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
        }

        public void setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon().path("/")
                    .appendQueryParameter("link", link.toString());
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (parameter.getValue() != null) uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return new DynamicLink(uri.build());
        }

        /** No shortening service is at hand: the short link is the long link itself. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri uri = buildDynamicLink().getUri();
            return Tasks.forResult(new ShortDynamicLink() {
                public Uri getShortLink() {
                    return uri;
                }

                public Uri getPreviewLink() {
                    return uri.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }

    public static class AndroidParameters {
        final Map<String, String> parameters;

        AndroidParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();
            private int minimumVersion;
            private Uri fallbackUrl;

            public Builder(String packageName) {
                parameters.put("apn", packageName);
            }

            public int getMinimumVersion() {
                return minimumVersion;
            }

            public void setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                parameters.put("amv", "" + minimumVersion);
            }

            public Uri getFallbackUrl() {
                return fallbackUrl;
            }

            public void setFallbackUrl(Uri fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                parameters.put("afl", fallbackUrl.toString());
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static class IosParameters {
        final Map<String, String> parameters;

        IosParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String bundleId) {
                parameters.put("ibi", bundleId);
            }

            public String getAppStoreId() {
                return parameters.get("isi");
            }

            public void setAppStoreId(String appStoreId) {
                parameters.put("isi", appStoreId);
            }

            public String getMinimumVersion() {
                return parameters.get("imv");
            }

            public void setMinimumVersion(String minimumVersion) {
                parameters.put("imv", minimumVersion);
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }

    public static class SocialMetaTagParameters {
        final Map<String, String> parameters;

        SocialMetaTagParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public String getTitle() {
                return parameters.get("st");
            }

            public void setTitle(String title) {
                parameters.put("st", title);
            }

            public String getDescription() {
                return parameters.get("sd");
            }

            public void setDescription(String description) {
                parameters.put("sd", description);
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
