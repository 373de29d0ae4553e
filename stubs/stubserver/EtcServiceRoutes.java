/*
 * Part of the stand-in server (see StubServer): the ETC after-sales backend ({etc} group): OBU activation, secondary
 * issue and repair (the write commands for the card and the OBU, built from the card and truck held here, with the
 * MAC the stand-in OBU checks), log upload; replacement and cancellation requests, the truck-head photo supplement,
 * the channel-issue lookup; bank cards and the class-II account.
 * State, shared with the other ETC routes through s.store:
 *   etc_cards        cardNum -> an ETC card (kept by the ETC routes: cardId, vehiclePlate, vehicleColor, ...); these
 *                    routes add nextInterface, repairType, obuId, activated, issueStatus
 *   etc_activations  id -> an OBU activation (cardNum, serialNumber, vehiclePlate, picData, activated)
 *   etc_repairs      cardNum -> the devices registered for a repair
 *   etc_logs         id -> an uploaded log file (name, size)
 *   etc_reapplies    id -> a replacement request of a truck (ReplaceDetailBean fields; auditStatus 1 审核中 2 通过 3 不通过)
 *   etc_cancels      (kept by the ETC routes) these routes read them and add revoked
 *   etc_trucks       (kept by the ETC routes) these routes add truckHeadSupplementUploadAuditStatus and reapplyOrReplace*
 *   etc_bank_cards   card number -> a bank card of a user (MyAccountBean.BankCardListBean fields + phone)
 *   etc_bank_codes   orderNo -> the SMS code sent for binding or changing a card
 *   etc_bank_opens   orderNo -> a class-II account opening not yet done on the bank's page
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import obudevice.StandInObu;

final class EtcServiceRoutes {
    private EtcServiceRoutes() {
    }

    static void register(StubServer s) {
        registerRequests(s);
        registerBank(s);
        Store st = s.store;

        // ---- issue and repair tasks ----
        s.route("POST", "etc/card-info/getCurrentTask", req -> {
            JsonObject card = st.table("etc_cards").get(req.param("cardNum"));
            return card == null ? fail("5021", "未查询到发行订单") : ok(task(req.param("cardNum"), card));
        });
        s.route("POST", "etc/card-info/getRepairTask", req -> {
            JsonObject card = st.table("etc_cards").get(req.param("cardNum"));
            if (card == null) return fail("5021", "未查询到维修订单");
            JsonObject task = task(req.param("cardNum"), card);
            task.addProperty("repairType", card.has("repairType") ? card.get("repairType").getAsInt() : 3);
            // a repair starts by registering the devices read (5), then writes as an issue does
            if (!st.table("etc_repairs").containsKey(req.param("cardNum"))) task.addProperty("nextInterface", 5);
            return ok(task);
        });
        s.route("POST", "etc/card-info/repairRegister", req -> {
            JsonObject card = st.table("etc_cards").get(req.param("cardNum"));
            if (card == null) return fail("5021", "未查询到维修订单");
            st.table("etc_repairs").put(req.param("cardNum"), req.jsonObject());
            JsonObject data = new JsonObject();
            data.addProperty("cardNum", Long.parseLong(req.param("cardNum")));
            return ok(data);
        });

        // ---- write commands: file data + MAC over the device's challenge ----
        s.route("POST", "etc/card-info/writeFile", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = cardOfList(st, str(b, "listNo"));
            if (card == null) return fail("5022", "发行订单不存在");
            return write(str(b, "random"), "04D69600", StandInObu.plate(str(card, "userName").isEmpty() ? str(card, "vehiclePlate") : str(card, "userName")));
        });
        s.route("POST", "etc/card-info/writeFile0015", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = cardOfList(st, str(b, "listNo"));
            if (card == null) return fail("5022", "发行订单不存在");
            String cardId = str(b, "cardId");
            if (cardId.length() != 20) return fail("5023", "卡号有误");
            return write(str(b, "random"), "04D69500", StandInObu.card0015(cardId.substring(0, 4), cardId.substring(4), b.get("version").getAsInt(),
                    str(card, "vehiclePlate"), color(card), vehicleClass(card)));
        });
        s.route("POST", "etc/card-info/writeTruckInfo", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = cardOfList(st, str(b, "listNo"));
            if (card == null) return fail("5022", "发行订单不存在");
            return write(str(b, "random"), "04D68200", StandInObu.vehicleFile(str(card, "vehiclePlate"), color(card), vehicleClass(card)));
        });
        s.route("POST", "etc/card-info/writeSystemInfo", req -> {
            JsonObject b = req.jsonObject();
            if (cardOfList(st, str(b, "listNo")) == null) return fail("5022", "发行订单不存在");
            return write(str(b, "random"), "04D68100", StandInObu.systemFile(str(b, "supplier"), b.get("contractType").getAsInt(),
                    b.get("contractVersion").getAsInt(), str(b, "serialNumber").toUpperCase(), "01"));
        });
        s.route("POST", "etc/card-info/writeCardSuccess", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            if (card == null || !listNo(str(b, "cardNum")).equals(str(b, "listNo"))) return fail("5022", "发行订单不存在");
            card.addProperty("cardId", str(b, "cardId"));
            card.addProperty("nextInterface", 3);
            return ok(null);
        });
        s.route("POST", "etc/card-info/writeObuSuccess", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            if (card == null || !listNo(str(b, "cardNum")).equals(str(b, "listNo"))) return fail("5022", "发行订单不存在");
            card.addProperty("obuId", str(b, "serialNumber").toUpperCase());
            card.addProperty("nextInterface", 0);
            card.addProperty("issueStatus", 1);
            // a card and OBU rewritten after an approved replacement: the replacement is done
            JsonObject reapply = latestReapply(st, str(card, "truckId"));
            if (reapply != null && reapplyToRewrite(reapply)) reapply.addProperty("rewritten", true);
            return ok(null);
        });

        // ---- OBU activation ----
        s.route("POST", "etc/card-info/carInfoDecrypt", req -> {
            JsonObject b = req.jsonObject();
            if (!st.table("etc_cards").containsKey(str(b, "cardNum"))) return fail("5011", "ETC卡不存在");
            JsonObject data = new JsonObject();
            data.addProperty("content", StandInObu.xorWithSerial(str(b, "content"), str(b, "serialNumber")));
            data.addProperty("statusCode", "0");
            return ok(data);
        });
        s.route("POST", "etc/card-info/uploadPicture", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            if (card == null) return fail("5011", "ETC卡不存在");
            if (!str(card, "vehiclePlate").equals(str(b, "vehiclePlate"))) return fail("5024", "车牌与ETC卡不一致");
            if (str(b, "picData").isEmpty()) return fail("5003", "请上传图片");
            String id = st.nextId();
            b.addProperty("id", id);
            st.table("etc_activations").put(id, b);
            // the id as text: the app reads it back with Long.valueOf(optString("data"))
            return ok(id);
        });
        s.route("POST", "etc/card-info/OBUActivation", req -> {
            JsonObject b = req.jsonObject();
            JsonObject activation = st.table("etc_activations").get(str(b, "id"));
            if (activation == null || !str(activation, "serialNumber").equalsIgnoreCase(str(b, "serialNumber"))) return fail("5025", "激活订单不存在");
            // 拆卸状态 (EF01 byte 26) set to 01
            return write(str(b, "random"), "04D6811A", "01");
        });
        s.route("POST", "etc/card-info/activationObuSuccess", req -> {
            JsonObject b = req.jsonObject();
            JsonObject activation = st.table("etc_activations").get(str(b, "id"));
            if (activation == null || !str(activation, "cardNum").equals(str(b, "cardNum"))) return fail("5025", "激活订单不存在");
            activation.addProperty("activated", true);
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            card.addProperty("obuId", str(b, "serialNumber").toUpperCase());
            card.addProperty("activated", true);
            return ok(null);
        });

        // ---- log upload ----
        s.route("POST", "etc/log/uploadingLogFile", req -> {
            StubServer.Part file = req.parts.get("file");
            if (file == null) return fail("5003", "请上传文件");
            JsonObject log = new JsonObject();
            log.addProperty("name", file.filename);
            log.addProperty("size", file.data.length);
            st.table("etc_logs").put(st.nextId(), log);
            return ok(null);
        });
    }

    /** Replacement and cancellation requests, the truck-head photo, the channel-issue lookup. */
    private static void registerRequests(StubServer s) {
        Store st = s.store;

        // ---- replacement (补办 applyType 1, 更换 2) of the card (businessType 1), the OBU (2) or both (3) ----
        s.route("POST", "etc/card-reapply/submit", req -> {
            JsonObject b = req.jsonObject();
            JsonObject truck = st.table("etc_trucks").get(str(b, "truckId"));
            if (truck == null) return fail("5006", "车辆不存在");
            int applyType = num(b, "applyType");
            int businessType = num(b, "businessType");
            if (applyType < 1 || applyType > 2 || businessType < 1 || businessType > 3) return fail("5031", "请选择申请类型和业务类型");
            if (str(b, "idCardProofImageUrl").isEmpty()) return fail("5032", "请上传手持证件照");
            if (applyType == 2 && str(b, "oldDeviceImageUrl").isEmpty()) return fail("5033", "请上传旧设备照");
            JsonObject row = latestReapply(st, str(truck, "truckId"));
            if (num(b, "id") != 0) {
                // a resubmission changes the rejected request it names
                if (row == null || !str(row, "id").equals(str(b, "id"))) return fail("5034", "申请不存在");
                if (num(row, "auditStatus") != 3) return fail("5035", "申请审核中，请勿重复提交");
            } else {
                if (row != null && num(row, "auditStatus") == 1) return fail("5035", "申请审核中，请勿重复提交");
                row = new JsonObject();
                row.addProperty("id", Long.parseLong(st.nextId()));
                row.addProperty("truckId", Long.parseLong(str(truck, "truckId")));
                row.addProperty("vehiclePalate", str(truck, "vehiclePlate"));
                st.table("etc_reapplies").put(str(row, "id"), row);
            }
            row.addProperty("applyType", applyType);
            row.addProperty("businessType", businessType);
            row.addProperty("idCardProofImageUrl", str(b, "idCardProofImageUrl"));
            if (applyType == 2) {
                row.addProperty("oldDeviceImageUrl", str(b, "oldDeviceImageUrl"));
                row.addProperty("oldDeviceRecoverType", num(b, "oldDeviceRecoverType"));
            } else {
                row.remove("oldDeviceImageUrl");
                row.remove("oldDeviceRecoverType");
            }
            // a reissue is paid for: ETC card 20, OBU 80; a change of a broken device is not
            int fee = applyType == 1 ? (businessType == 2 ? 0 : 20) + (businessType == 1 ? 0 : 80) : 0;
            row.addProperty("feeAmount", fee);
            row.addProperty("payStatus", fee > 0 ? 1 : 0);
            row.addProperty("auditStatus", 1);
            row.remove("auditOpinion");
            row.addProperty("submitTime", now());
            truck.addProperty("reapplyOrReplaceStatus", 1);
            truck.addProperty("reapplyOrReplaceApplyType", applyType);
            truck.addProperty("reapplyOrReplaceBusinessType", businessType);
            return ok(null);
        });
        s.route("GET", "etc/card-reapply/detail/*", req -> {
            JsonObject row = latestReapply(st, req.rest);
            return row == null ? fail("40101", "暂无补换申请") : ok(row);
        });

        // ---- cancellation requests (made by the ETC routes' card-info/cancel) ----
        s.route("GET", "etc/card-info/cancelDetail", req -> {
            JsonObject cancel = cancelOfCard(st, req.param("cardId"));
            if (cancel == null) return fail("5013", "暂无注销申请");
            JsonObject d = new JsonObject();
            d.addProperty("id", Long.parseLong(str(cancel, "id")));
            d.addProperty("cardNum", str(cancel, "cardNum"));
            d.addProperty("cancelReason", str(cancel, "cancelReason"));
            d.addProperty("remark", str(cancel, "cancelRemark"));
            d.addProperty("imageUrl", str(cancel, "picUrl"));
            d.addProperty("auditStatus", cancelAudit(cancel));
            d.addProperty("payStatus", num(cancel, "payStatus"));
            d.addProperty("auditOpinion", str(cancel, "auditOpinion"));
            return ok(d);
        });
        s.route("POST", "etc/card-info/revokeCancel", req -> {
            JsonObject cancel = st.table("etc_cancels").get(req.param("id"));
            if (cancel == null || cancel.has("revoked")) return fail("5014", "注销申请不存在");
            if (cancelAudit(cancel) != 1) return fail("5015", "注销已审核，无法撤销");
            cancel.addProperty("revoked", true);
            JsonObject card = st.table("etc_cards").get(str(cancel, "cardNum"));
            if (card != null) card.remove("cancelStatus");
            return ok(null);
        });

        // ---- truck-head photo supplement (1 未提交 2 待审核 4 审核不通过) ----
        s.route("POST", "etc/truck-info/truckHeadSupplement", req -> {
            JsonObject b = req.jsonObject();
            JsonObject truck = st.table("etc_trucks").get(str(b, "truckId"));
            if (truck == null) return fail("5006", "车辆不存在");
            if (str(b, "truckHeadFid").isEmpty()) return fail("5009", "请上传车头照片");
            if (num(truck, "truckHeadSupplementUploadAuditStatus") == 2) return fail("5036", "车头照审核中，请勿重复提交");
            truck.addProperty("truckHeadFid", str(b, "truckHeadFid"));
            truck.addProperty("truckHeadSupplementUploadAuditStatus", 2);
            truck.remove("truckHeadSupplementUploadAuditOpinion");
            return ok(null);
        });

        // ---- channel issue: the card issued for a plate and its colour ----
        s.route("GET", "etc/card-info/channelIssueInfo", req -> {
            for (java.util.Map.Entry<String, JsonObject> e : st.table("etc_cards").entrySet()) {
                JsonObject card = e.getValue();
                if (card.has("cancelled") || !str(card, "vehiclePlate").equals(req.param("vehiclePlate"))
                        || color(card) != Integer.parseInt(req.param("vehicleColor"))) continue;
                JsonObject reapply = latestReapply(st, str(card, "truckId"));
                JsonObject d = new JsonObject();
                d.addProperty("cardNum", Long.parseLong(e.getKey()));
                d.addProperty("vehiclePlate", str(card, "vehiclePlate"));
                d.addProperty("vehicleColor", color(card));
                d.addProperty("cardIssueStatus", "1".equals(str(card, "issueStatus")) || card.has("activated") ? 1 : 0);
                d.addProperty("reapplyOrReplaceStatus", reapply != null && reapplyToRewrite(reapply) ? 1 : 0);
                return ok(d);
            }
            return ok(null);
        });
    }

    /**
     * Bank accounts of the signed-in user: the card given in the ETC application (a class-I account, bound for
     * deduction once its SMS code is verified), cards bound or changed here, and the bank's class-II account.
     */
    private static void registerBank(StubServer s) {
        Store st = s.store;

        s.route("GET", "etc/bank-card/accountInfo", req -> {
            String phone = EtcRoutes.phone(st, req);
            if (phone == null) return fail("401", "请先登录");
            JsonObject u = st.table("etc_users").get(phone);
            String applied = str(u, "bankCardNumber");
            if (!applied.isEmpty() && !st.table("etc_bank_cards").containsKey(applied)) {
                JsonObject card = bankCard(st, phone, applied, 1);
                card.addProperty("bankCardPhone", str(u, "bankCardPhone"));
                card.addProperty("bankCardImageUrl", str(u, "bankCardUrl"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("etc_bank_cards").values()) {
                if (str(c, "phone").equals(phone)) list.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("haveAvailableTruckStatus", hasCards(st, phone));
            data.addProperty("replaceOrUnbindBankCardSwitch", num(u, "replaceOrUnbindBankCardSwitch"));
            data.add("bankCardList", list);
            return ok(data);
        });
        s.route("GET", "etc/bank-card/openAccountUrl", req -> {
            String phone = EtcRoutes.phone(st, req);
            if (phone == null) return fail("401", "请先登录");
            for (JsonObject c : st.table("etc_bank_cards").values()) {
                if (str(c, "phone").equals(phone) && num(c, "accountType") == 2) return fail("5041", "您已开通Ⅱ类电子账户");
            }
            String orderNo = "OA" + st.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("phone", phone);
            st.table("etc_bank_opens").put(orderNo, order);
            return ok(s.baseUrl() + "etc/bank-card/openAccountPage?orderNo=" + orderNo);
        });
        // the bank's account-opening page: visiting it opens the class-II account of the order
        s.route("GET", "etc/bank-card/openAccountPage", req -> {
            JsonObject order = st.table("etc_bank_opens").remove(req.param("orderNo"));
            if (order == null) return new StubServer.Reply(404, "text/html; charset=utf-8", "开户链接已失效");
            String number = "6228480" + String.format("%012d", Long.parseLong(st.nextId()));
            JsonObject card = bankCard(st, str(order, "phone"), number, 2);
            card.addProperty("status", 1);
            return new StubServer.Reply(200, "text/html; charset=utf-8", "<html><body>开户成功：" + number + "</body></html>");
        });
        s.route("GET", "etc/bank-card/replaceOrUnbindUrl", req -> {
            String phone = EtcRoutes.phone(st, req);
            return phone == null ? fail("401", "请先登录") : ok(s.baseUrl() + "etc/bank-card/managePage?phone=" + phone);
        });
        s.route("GET", "etc/bank-card/managePage", req -> {
            StringBuilder html = new StringBuilder("<html><body>");
            for (JsonObject c : st.table("etc_bank_cards").values()) {
                if (str(c, "phone").equals(req.param("phone"))) html.append("<p>").append(str(c, "bankCardNumber")).append("</p>");
            }
            return new StubServer.Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString());
        });
        s.route("POST", "etc/bank-card/setDefault", req -> {
            JsonObject card = ownCard(st, req);
            if (card == null || num(card, "status") != 1) return fail("5042", "该银行卡未绑定");
            makeDefault(st, card);
            return ok(null);
        });
        s.route("POST", "etc/bank-card/unbind", req -> {
            JsonObject card = ownCard(st, req);
            if (card == null) return fail("5042", "该银行卡未绑定");
            if (hasCards(st, str(card, "phone"))) return fail("5043", "您有车辆正在使用ETC，不能解绑");
            st.table("etc_bank_cards").remove(str(card, "bankCardNumber"));
            return ok(null);
        });
        s.route("POST", "etc/bank-card/sendVerifyCode", req -> {
            String phone = EtcRoutes.phone(st, req);
            if (phone == null) return fail("401", "请先登录");
            JsonObject b = req.jsonObject();
            String number = str(b, "bankCardNumber");
            if (!number.matches("\\d{16,19}")) return fail("5044", "银行卡号有误，请核对后重新输入");
            if (!str(b, "bankCardPhone").matches("1\\d{10}")) return fail("5045", "预留手机号有误");
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("bankCardNumber", number);
            code.addProperty("bankCardPhone", str(b, "bankCardPhone"));
            code.addProperty("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
            String orderNo = str(b, "orderNo").isEmpty() ? "BC" + st.nextId() : str(b, "orderNo");
            st.table("etc_bank_codes").put(orderNo, code);
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", orderNo);
            return ok(data);
        });
        s.route("POST", "etc/bank-card/verifyCode", req -> {
            JsonObject b = req.jsonObject();
            JsonObject code = st.table("etc_bank_codes").get(str(b, "orderNo"));
            if (code == null) return fail("5046", "请先获取验证码");
            if (!str(code, "code").equals(str(b, "verifyCode"))) return fail("5002", "验证码错误");
            st.table("etc_bank_codes").remove(str(b, "orderNo"));
            String phone = str(code, "phone");
            JsonObject card = st.table("etc_bank_cards").get(str(code, "bankCardNumber"));
            if (card == null) {
                // a new card changes the default one
                for (JsonObject c : new java.util.ArrayList<>(st.table("etc_bank_cards").values())) {
                    if (str(c, "phone").equals(phone) && num(c, "defaultPayStatus") == 1 && num(c, "accountType") == 1) {
                        st.table("etc_bank_cards").remove(str(c, "bankCardNumber"));
                    }
                }
                card = bankCard(st, phone, str(code, "bankCardNumber"), 1);
                card.addProperty("status", 1);
                makeDefault(st, card);
            } else if (!str(card, "phone").equals(phone)) {
                return fail("5047", "该银行卡已被绑定");
            }
            card.addProperty("status", 1);
            card.addProperty("bankCardPhone", str(code, "bankCardPhone"));
            card.addProperty("signDate", now());
            return ok(null);
        });
    }

    private static JsonObject bankCard(Store st, String phone, String number, int accountType) {
        JsonObject c = new JsonObject();
        c.addProperty("bankCardId", Long.parseLong(st.nextId()));
        c.addProperty("phone", phone);
        c.addProperty("bankCardNumber", number);
        c.addProperty("accountType", accountType);
        c.addProperty("bankInfo", "中国农业银行");
        c.addProperty("status", 0);
        c.addProperty("defaultPayStatus", 0);
        c.addProperty("createTime", now());
        st.table("etc_bank_cards").put(number, c);
        return c;
    }

    /** The signed-in user's card named by bankCardNumber, or null. */
    private static JsonObject ownCard(Store st, StubServer.Req req) {
        JsonObject card = st.table("etc_bank_cards").get(req.param("bankCardNumber"));
        String phone = EtcRoutes.phone(st, req);
        return card != null && str(card, "phone").equals(phone) ? card : null;
    }

    private static void makeDefault(Store st, JsonObject card) {
        for (JsonObject c : st.table("etc_bank_cards").values()) {
            if (str(c, "phone").equals(str(card, "phone"))) c.addProperty("defaultPayStatus", c == card ? 1 : 0);
        }
    }

    /** Whether the user holds an ETC card in use (its trucks keep the deduction account). */
    private static boolean hasCards(Store st, String phone) {
        for (JsonObject c : st.table("etc_cards").values()) {
            if (str(c, "phone").equals(phone) && !c.has("cancelled")) return true;
        }
        return false;
    }

    /** The latest replacement request of a truck, or null. */
    private static JsonObject latestReapply(Store st, String truckId) {
        JsonObject latest = null;
        for (JsonObject r : st.table("etc_reapplies").values()) {
            if (str(r, "truckId").equals(truckId)) latest = r;
        }
        return latest;
    }

    /** An approved replacement, paid for where it costs, whose card and OBU are not written yet. */
    private static boolean reapplyToRewrite(JsonObject reapply) {
        return num(reapply, "auditStatus") == 2 && num(reapply, "payStatus") != 1 && !reapply.has("rewritten");
    }

    /** The latest open cancellation of a card, by its card number or its card id. */
    private static JsonObject cancelOfCard(Store st, String cardId) {
        JsonObject latest = null;
        for (JsonObject c : st.table("etc_cancels").values()) {
            JsonObject card = st.table("etc_cards").get(str(c, "cardNum"));
            if (!c.has("revoked") && (str(c, "cardNum").equals(cardId) || str(card, "cardId").equals(cardId))) latest = c;
        }
        return latest;
    }

    /** 1 审核中 (a new request), 2 审核通过, 3 审核不通过. */
    private static int cancelAudit(JsonObject cancel) {
        return cancel.has("auditStatus") ? num(cancel, "auditStatus") : 1;
    }

    /** The issue task of a card: its order number and where the issue resumes (1 = the whole chain). */
    private static JsonObject task(String cardNum, JsonObject card) {
        JsonObject t = new JsonObject();
        t.addProperty("listNo", listNo(cardNum));
        t.addProperty("nextInterface", card.has("nextInterface") ? card.get("nextInterface").getAsInt() : 1);
        t.addProperty("vehiclePlate", str(card, "vehiclePlate"));
        t.addProperty("vehiclePlateColor", color(card));
        t.addProperty("faceCardNum", str(card, "cardId"));
        return t;
    }

    private static JsonObject cardOfList(Store st, String listNo) {
        for (java.util.Map.Entry<String, JsonObject> c : st.table("etc_cards").entrySet()) {
            if (listNo(c.getKey()).equals(listNo)) return c.getValue();
        }
        return null;
    }

    private static String listNo(String cardNum) {
        return "L" + cardNum;
    }

    /** A write command with offset, length (data + MAC) and data, and its MAC over the device's challenge. */
    private static JsonObject write(String random, String head, String data) {
        if (random.isEmpty()) return fail("5026", "随机数为空");
        String fileData = head + String.format("%02X", data.length() / 2 + 4) + data;
        JsonObject w = new JsonObject();
        w.addProperty("fileData", fileData);
        w.addProperty("mac", StandInObu.mac(random, fileData));
        w.addProperty("statusCode", "0");
        return ok(w);
    }

    private static int color(JsonObject card) {
        return card.has("vehicleColor") ? card.get("vehicleColor").getAsInt() : 0;
    }

    private static int vehicleClass(JsonObject card) {
        return card.has("vehicleClass") ? card.get("vehicleClass").getAsInt() : 1;
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || str(o, key).isEmpty() ? 0 : e.getAsInt();
    }

    static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.addProperty("msg", "操作成功");
        o.add("data", data == null ? null : StubServer.GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
