package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Wallet and commission: the balance (users.userWallet) and its history, commissions earned from
 * the team's purchases (users.commision) and their withdrawal to the user's bank cards, the team.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(MallServer server) {
        server.on("getUserWalletSum", WalletApi::getUserWalletSum)
                .on("getUserWalletDetail", WalletApi::getUserWalletDetail)
                .on("getUserCommisions", WalletApi::getUserCommisions)
                .on("getUserCashes", WalletApi::getUserCashes)
                .on("getBanks", WalletApi::getBanks)
                .on("saveUserCard", WalletApi::saveUserCard)
                .on("getUserCards", WalletApi::getUserCards)
                .on("cash", WalletApi::cash)
                .on("getSpreadUsers", WalletApi::getSpreadUsers);
    }

    static String getUserWalletSum(Request request, MallData data) {
        JSONObject user = data.find("users", "id", request.param("userId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject sum = new JSONObject(true);
        sum.put("userWallet", user.getDoubleValue("userWallet"));
        return Reply.ok(sum);
    }

    /** The user's income or spending rows (userWalletTypeEnum is the row's walletTypeDes), newest first. */
    static String getUserWalletDetail(Request request, MallData data) {
        String userId = request.param("userId");
        String type = request.param("userWalletTypeEnum");
        List<JSONObject> rows = data.where("walletDetails",
                row -> row.getString("userId").equals(userId) && row.getString("walletTypeDes").equals(type));
        if ("钱包支出".equals(type)) {
            // Orders paid from the balance (the cart's pay type 4) are spending too.
            for (JSONObject order : data.where("orders", order -> order.getString("userId").equals(userId)
                    && order.getIntValue("payType") == 4 && order.getLongValue("payTime") > 0)) {
                JSONObject spent = new JSONObject(true);
                spent.put("walletTypeDes", type);
                spent.put("walletExchangeReason", "订单支付：" + order.getString("orderNo"));
                spent.put("walletExchangeAmount", String.format("-%.2f", order.getDoubleValue("actualAmount")));
                spent.put("walletExchangeTime", order.getLongValue("payTime"));
                rows.add(spent);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("walletExchangeTime")).reversed());
        return Reply.ok(items(rows.size(), MallData.page(rows, request.intParam("page", 1), request.intParam("pageSize", 10))));
    }

    /** Commissions the user earned, each with the buyer's avatar and name, newest first. */
    static String getUserCommisions(Request request, MallData data) {
        List<JSONObject> rows = newestOfUser(data, "commissions", request.param("userId"));
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject commission = StartApi.copy((JSONObject) row);
            JSONObject buyer = data.find("users", "id", commission.get("fromUserId"));
            commission.put("avatar", buyer == null ? null : data.url(buyer.getString("avatar")));
            commission.put("name", buyer == null ? null : buyer.getString("name"));
            page.add(commission);
        }
        return Reply.ok(items(rows.size(), page));
    }

    static String getUserCashes(Request request, MallData data) {
        List<JSONObject> rows = newestOfUser(data, "cashes", request.param("userId"));
        return Reply.ok(items(rows.size(), MallData.page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10))));
    }

    static String getBanks(Request request, MallData data) {
        return Reply.ok(items(data.table("banks").size(), data.table("banks")));
    }

    /** Binds a card of a known bank to the user; a card number is bound once. */
    static String saveUserCard(Request request, MallData data) {
        String userId = request.param("userId");
        String cardName = request.param("cardName");
        String cardNumber = request.param("cardNumber");
        if (data.find("users", "id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        if (cardName == null || cardNumber == null) {
            return Reply.fail("持卡人和卡号不能为空");
        }
        JSONObject bank = data.find("banks", "bankCode", request.param("bankCode"));
        if (bank == null) {
            return Reply.fail("不支持该银行");
        }
        if (!data.where("userCards", card -> card.getString("userId").equals(userId)
                && card.getString("cardNumber").equals(cardNumber)).isEmpty()) {
            return Reply.fail("该银行卡已绑定");
        }
        JSONObject card = new JSONObject(true);
        card.put("userId", Long.parseLong(userId));
        card.put("cardName", cardName);
        card.put("cardNumber", cardNumber);
        card.put("bankCode", bank.getString("bankCode"));
        card.put("bankName", bank.getString("bankName"));
        card.put("creationTime", System.currentTimeMillis());
        return Reply.ok(data.insert("userCards", card));
    }

    static String getUserCards(Request request, MallData data) {
        List<JSONObject> cards = newestOfUser(data, "userCards", request.param("userId"));
        return Reply.ok(items(cards.size(), cards));
    }

    /** Withdraws commission to one of the user's cards: at most the commission the user has. */
    static String cash(Request request, MallData data) {
        String userId = request.param("userId");
        JSONObject user = data.find("users", "id", userId);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String cardNumber = request.param("cardNumber");
        if (data.where("userCards", card -> card.getString("userId").equals(userId)
                && card.getString("cardNumber").equals(cardNumber)).isEmpty()) {
            return Reply.fail("请选择已绑定的银行卡");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount"));
        } catch (RuntimeException e) {
            return Reply.fail("提现金额不正确");
        }
        BigDecimal commission = user.getBigDecimal("commision") == null ? BigDecimal.ZERO : user.getBigDecimal("commision");
        if (amount.signum() <= 0) {
            return Reply.fail("提现金额不正确");
        }
        if (amount.compareTo(commission) > 0) {
            return Reply.fail("可提现佣金不足，当前佣金" + commission + "元");
        }
        user.put("commision", commission.subtract(amount).doubleValue());
        JSONObject cash = new JSONObject(true);
        cash.put("userId", user.getLongValue("id"));
        cash.put("cardName", request.param("cardName"));
        cash.put("cardNumber", cardNumber);
        cash.put("bankCode", request.param("bankCode"));
        cash.put("amount", amount.doubleValue());
        cash.put("cashType", request.param("cashType"));
        cash.put("verifyStatusView", "审核中");
        cash.put("creationTime", System.currentTimeMillis());
        data.insert("cashes", cash);
        JSONObject info = new JSONObject(true);
        info.put("info", "提现申请已提交：" + amount + "元，剩余佣金" + user.getBigDecimal("commision") + "元");
        return Reply.ok(info);
    }

    /** The users the user brought in (Source), or the users those brought in (Grand). */
    static String getSpreadUsers(Request request, MallData data) {
        String userId = request.param("userId");
        String level = request.param("spreadLevel");
        if (!"Source".equals(level) && !"Grand".equals(level)) {
            return Reply.fail("团队级别不正确");
        }
        List<JSONObject> team = data.where("users", user -> userId.equals(user.getString("sourceUserId")));
        if (level.equals("Grand")) {
            Set<String> sources = team.stream().map(user -> user.getString("id")).collect(Collectors.toSet());
            team = data.where("users", user -> sources.contains(user.getString("sourceUserId")));
        }
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(team, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject user = (JSONObject) row;
            JSONObject member = new JSONObject(true);
            member.put("avatar", data.url(user.getString("avatar")));
            member.put("name", user.getString("name"));
            member.put("creationTime", user.get("creationTime"));
            page.add(member);
        }
        return Reply.ok(items(team.size(), page));
    }

    /** The user's rows of the table, newest first. */
    static List<JSONObject> newestOfUser(MallData data, String table, String userId) {
        List<JSONObject> rows = data.where(table, row -> row.getString("userId").equals(userId));
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("creationTime")).reversed());
        return rows;
    }

    private static JSONObject items(int totalCount, List<?> items) {
        JSONObject list = new JSONObject(true);
        list.put("totalCount", totalCount);
        list.put("items", items);
        return list;
    }
}
