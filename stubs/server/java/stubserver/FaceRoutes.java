// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Profile and identity verification: profile edits, the password change, document recognition,
 * face detection and the two ways to submit an identity (recognised documents, or the manual
 * form a reviewer decides on).
 * <p>
 * Recognition (OCR) is outside: the stand-in "reads" a document from the person records in
 * seed/identity.json, the record whose phone is the account's (none: the document can't be read).
 * The same records are the register a submitted identity is checked against: recognised
 * documents are decided at once (AUTO_APPROVED, or AUTO_REFUSED, answered as a failure, when the
 * licence file number differs); a manual form is REVIEWING for reviewSeconds, then MANUAL_APPROVED
 * when name, ID number and licence file number match a record, else REFUSED with the reason.
 */
public class FaceRoutes {

    /** Seconds a manual form stays under review (seeded; tests may shorten it). */
    public volatile int reviewSeconds;

    private final StubServer server;
    private final Map<String, JsonObject> peopleByPhone = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> peopleById = new ConcurrentHashMap<>();
    private final ScheduledExecutorService reviewer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in reviewer");
        thread.setDaemon(true);
        return thread;
    });

    FaceRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = Seed.load("identity").getAsJsonObject();
        reviewSeconds = seed.get("reviewSeconds").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("people")) {
            JsonObject person = e.getAsJsonObject();
            peopleById.put(person.get("idnumber").getAsString(), person);
            if (person.has("phone")) {
                peopleByPhone.put(person.get("phone").getAsString(), person);
                Accounts.Account account = server.accounts.byPhone(person.get("phone").getAsString());
                if (account != null && account.password != null) {
                    account.info.addProperty("password", digest(account.password.getBytes(StandardCharsets.UTF_8)));
                }
            }
        }

        server.route("PUT", "/m/enrollees", req -> {
            JsonObject body = req.json();
            if (body.has("headPortraitId") && server.files.get(req.field("headPortraitId")) == null) {
                return Reply.fail("头像图片不存在，请重新上传");
            }
            if (body.has("gender") && !req.field("gender").matches("MALE|FEMALE")) {
                return Reply.fail("性别不正确");
            }
            if (body.has("email") && !req.field("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail("邮箱格式不正确");
            }
            if (body.has("name") && req.field("name").trim().isEmpty()) {
                return Reply.fail("姓名不能为空");
            }
            for (String key : new String[]{"headPortraitId", "name", "gender", "email"}) {
                if (body.has(key)) {
                    req.account.info.addProperty(key, req.field(key));
                }
            }
            return req.account.info;
        });
        server.route("POST", "/m/password/checkVerifCode", req -> {
            String code = server.accounts.lastCode(req.account.phone);
            if (!req.account.phone.equals(req.field("username")) || code == null || !code.equals(req.field("verifCode"))) {
                return Reply.fail("CODE_ERROR", "验证码错误");
            }
            return "验证码正确";
        });
        server.route("POST", "/m/password/updatePassword", req -> {
            String password = req.field("password");
            if (password == null || password.length() < 6) {
                return Reply.fail("密码至少6位");
            }
            if (!req.account.phone.equals(req.field("username"))
                    || !server.accounts.checkCode(req.account.phone, req.field("verifCode"))) {
                return Reply.fail("CODE_ERROR", "验证码错误");
            }
            req.account.password = password;
            req.account.info.addProperty("password", digest(password.getBytes(StandardCharsets.UTF_8)));
            return "密码修改成功";
        });

        // 1 or 2: the recognition path (2: an approval to renew); 0: the manual form, after a
        // refusal or once recognition failed three times
        server.route("POST", "/m/reservationOrders/isFactValidate", req -> {
            String review = reviewType(req.account);
            if ("AUTO_REFUSED".equals(review) || "REFUSED".equals(review)
                    || (int) req.account.state.getOrDefault("recognitionFailures", 0) >= 3) {
                return "0";
            }
            return "APPROVED".equals(review) ? "2" : "1";
        });
        server.route("POST", "/m/identificationInfo/{type}/recognition", req -> {
            JsonObject person = peopleByPhone.get(req.account.phone);
            if (req.file() == null || person == null) {
                req.account.state.merge("recognitionFailures", 1, (a, b) -> (int) a + (int) b);
                return Reply.fail("证件识别失败，请重新拍摄");
            }
            JsonObject read = new JsonObject();
            switch (req.param("type")) {
                case "1":
                    copy(person, read, "name", "idnumber", "birthday", "address");
                    break;
                case "2":
                    copy(person, read, "limited");
                    break;
                case "3":
                    read.add("carName", person.get("name"));
                    read.add("carIDNumber", person.get("idnumber"));
                    copy(person, read, "carModel", "initialTime", "expirationEndDate");
                    break;
                default:
                    return Reply.fail("证件类型不正确");
            }
            return read;
        });
        server.route("POST", "/m/identificationInfo/faceDetect", req -> {
            byte[] picture = req.file();
            if (picture == null || !isPicture(picture)) {
                return Reply.fail("未检测到人脸，请重新检测");
            }
            String token = "FT" + digest(picture).substring(0, 24);
            faceTokens(req.account).add(token);
            return token;
        });
        server.route("POST", "/m/identificationInfo/informationAudit", req -> {
            Reply missing = check(req, "identityFrontId", "identityBackId", "driveLicenseFirstId", "driveLicenseSecondId");
            if (missing != null) {
                return missing;
            }
            JsonObject info = req.account.info;
            JsonObject person = peopleByPhone.get(req.account.phone);
            copy(req.json(), info, "identityFrontId", "identityBackId", "driveLicenseFirstId", "driveLicenseSecondId", "faceId");
            if (person != null && person.get("fileNumber").getAsString().equals(req.field("drivingLicenseNumber"))) {
                info.add("name", person.get("name"));
                info.add("identityNumber", person.get("idnumber"));
                copy(person, info, "address", "expirationEndDate");
                info.add("drivingLicenseNumber", person.get("fileNumber"));
                decide(info, "AUTO_APPROVED", "自动审核通过");
                return info;
            }
            decide(info, "AUTO_REFUSED", "身份信息核验未通过");
            return Reply.fail("身份信息核验未通过");
        });
        server.route("PUT", "/m/enrollees/informationAudit", req -> {
            Reply missing = check(req, "identityFrontId", "identityBackId", "identityByHandId", "driveLicenseFirstId",
                    "driveLicenseSecondId");
            if (missing != null) {
                return missing;
            }
            Accounts.Account account = req.account;
            copy(req.json(), account.info, "name", "identityNumber", "drivingLicenseNumber", "expirationEndDate", "address",
                    "identityFrontId", "identityBackId", "identityByHandId", "driveLicenseFirstId", "driveLicenseSecondId", "faceId");
            decide(account.info, "REVIEWING", null);
            JsonObject submitted = account.info.deepCopy();
            reviewer.schedule(() -> review(account, submitted), reviewSeconds, TimeUnit.SECONDS);
            return null;
        });
    }

    /** The reviewer's decision on a manual form, unless the user submitted again meanwhile. */
    private void review(Accounts.Account account, JsonObject submitted) {
        synchronized (account.info) {
            if (!"REVIEWING".equals(reviewType(account))
                    || !account.info.get("identityFrontId").equals(submitted.get("identityFrontId"))) {
                return;
            }
            JsonObject person = peopleById.get(submitted.get("identityNumber").getAsString());
            if (person == null) {
                decide(account.info, "REFUSED", "身份证号码有误");
            } else if (!person.get("name").equals(submitted.get("name"))) {
                decide(account.info, "REFUSED", "姓名与身份证号码不符");
            } else if (!person.get("fileNumber").equals(submitted.get("drivingLicenseNumber"))) {
                decide(account.info, "REFUSED", "驾驶证档案编号有误");
            } else {
                decide(account.info, "MANUAL_APPROVED", "人工审核通过");
            }
            server.say("review of " + account.phone + ": " + reviewType(account));
        }
    }

    /** The photos must be uploads and the face token one this user got. */
    private Reply check(Req req, String... photoIds) throws Exception {
        for (String id : photoIds) {
            if (req.field(id) == null || server.files.get(req.field(id)) == null) {
                return Reply.fail("证件照片不全，请重新上传");
            }
        }
        if (!faceTokens(req.account).contains(req.field("faceToken"))) {
            return Reply.fail("人脸检测未通过，请重新检测");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> faceTokens(Accounts.Account account) {
        return (Set<String>) account.state.computeIfAbsent("faceTokens", k -> ConcurrentHashMap.newKeySet());
    }

    private static String reviewType(Accounts.Account account) {
        JsonElement type = account.info.get("reviewType");
        return type == null || type.isJsonNull() ? null : type.getAsString();
    }

    private static void decide(JsonObject info, String reviewType, String remark) {
        info.addProperty("reviewType", reviewType);
        info.addProperty("reviewRemark", remark);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static boolean isPicture(byte[] bytes) {
        return bytes.length > 3 && (bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8
                || bytes[0] == (byte) 0x89 && bytes[1] == 'P');
    }

    private static String digest(byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(bytes);
            return String.format("%064x", new BigInteger(1, hash));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
