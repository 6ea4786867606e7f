// Stand-in server for the app's Retrofit APIs: HTTP plumbing, route table and JSON envelopes.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small in-memory replacement of the app's backend, on 127.0.0.1 only.
 * The JDK server runs all exchanges on one dispatcher thread, so the data needs no locking.
 */
public class StandInServer {

    /** A route handler: gets the parsed request, returns the whole JSON answer (envelope included). */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** Thrown by handlers (and by Req.user()) to answer {"status":status,"msg":msg}. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<Route>();
    private final Store store;
    private HttpServer http;
    /** The pictures that the data names as "static/<file>", beside the data file. */
    private File staticDir;
    /** The files that the app uploaded, served at their keys. */
    private UploadHandlers upload;

    private StandInServer(Store store) {
        this.store = store;
        UserHandlers user = new UserHandlers(store);
        // One line per endpoint: method, path as in the *Api.kt interface ({name} = path param), handler.
        route("POST", "_admin/revoke", user::adminRevoke);
        route("GET", "profile", user::profile);
        route("GET", "ads/open-sceen", user::openScreenAds);
        route("GET", "versions/last", user::lastVersion);
        route("POST", "user/sms-code", user::smsCode);
        route("POST", "user/sms-login", user::smsLogin);
        route("POST", "user/oauth", user::oauthLogin);
        upload = new UploadHandlers();
        route("GET", "qiniu/token", upload::token);
        route("POST", "", upload::upload);
        AccountHandlers account = new AccountHandlers(store);
        route("PUT", "user/avatar", account::avatar);
        route("PUT", "user/nickname", account::nickname);
        route("POST", "user/mobile", account::bindMobile);
        route("PUT", "user/realname", account::realName);
        route("POST", "user/logout", account::logout);
        route("GET", "coupons/home-page", account::homeCoupon);
        GrowthHandlers growth = new GrowthHandlers(store);
        route("GET", "invites/ranklist", growth::inviteRank);
        route("GET", "invites/my", growth::myInvites);
        route("POST", "Home/UserCenter/getShareGoodsList", growth::shareGoods);
        route("PUT", "user/distribution", growth::applyDistribution);
        route("POST", "sellers", growth::applySeller);
        route("GET", "sellers/check-seller", growth::sellerStatus);
        route("POST", "home/feedback/index", growth::feedbackList);
        route("POST", "home/feedback/add", growth::addFeedback);
        route("POST", "Home/UserCenter/getUserMessage", growth::notices);
        QuestionHandlers qa = new QuestionHandlers(store);
        route("GET", "questions/search", qa::search);
        route("GET", "questions", qa::list);
        route("GET", "questions/{question_id}", qa::detail);
        route("POST", "questions", qa::addQuestion);
        route("PUT", "questions/{question_id}", qa::updateQuestion);
        route("DELETE", "questions/{question_id}", qa::deleteQuestion);
        route("GET", "answers", qa::answers);
        route("GET", "my/answers", qa::myAnswers);
        route("POST", "answers", qa::addAnswer);
        route("PUT", "answers/{answer_id}", qa::updateAnswer);
        route("DELETE", "answers/{answerId}", qa::deleteAnswer);
        route("POST", "answer-zan", qa::zan);
        route("POST", "complaints", qa::report);
        route("POST", "question-blacklist", qa::black);

        SellerHandlers seller = new SellerHandlers(store);
        route("GET", "order-appointment/teeth-cleaning-today", seller::today);
        route("GET", "order-appointment/{appointmentId}/order", seller::detail);
        route("GET", "rota-doctors", seller::rotaDoctors);
        route("PUT", "order-appointment/{appointId}/choose-doctor", seller::chooseDoctor);
        route("POST", "order-appointment/{appointId}/checkout", seller::checkout);
        ShopHandlers shop = new ShopHandlers(store);
        route("GET", "page/mall", shop::mall);
        route("GET", "well-choices/{choive_id}", shop::wellChoice);
        route("GET", "categories/{category_id}/goods", shop::categoryGoods);
        route("GET", "seckills", shop::seckills);
        route("GET", "seckill-items", shop::seckillItems);
        route("GET", "page/goods/{goods_id}", shop::goodsPage);
        route("GET", "skus", shop::sku);
        route("POST", "coupons", shop::claim);
        route("GET", "sellers/hot", shop::hotSellers);
        route("GET", "page/sellers/{seller_id}", shop::sellerPage);
        route("GET", "doctors", shop::doctorList);
        route("GET", "doctors/{doctor_id}", shop::doctor);
        route("GET", "cases", shop::cases);
        route("GET", "evaluations", shop::evaluationList);
        OrderHandlers order = new OrderHandlers(store, shop);
        route("GET", "cart", order::cart);
        route("POST", "cart", order::addToCart);
        route("DELETE", "cart", order::removeFromCart);
        route("GET", "addresses", order::addresses);
        route("POST", "addresses", order::addAddress);
        route("PUT", "addresses/{addressId}", order::updateAddress);
        route("DELETE", "addresses/{id}", order::deleteAddress);
        route("POST", "coupons/offer", order::offer);
        route("POST", "orders", order::createOrders);
        route("POST", "pay/password", order::setPayPassword);
        route("POST", "pay/money", order::payByBalance);
        route("POST", "pay/wechat", order::payByWechat);
        route("POST", "pay/alipay", order::payByAlipay);
        route("GET", "goods/hot", order::hotGoods);
        AfterSaleHandlers afterSale = new AfterSaleHandlers(store, shop, order);
        route("GET", "orders", afterSale::list);
        route("GET", "orders/refund", afterSale::refunds);
        route("GET", "orders/{order_goods_id}", afterSale::detail);
        route("PUT", "orders/{order_id}", afterSale::confirm);
        route("POST", "refunds", afterSale::applyRefund);
        route("GET", "order-items", afterSale::items);
        route("POST", "evaluations", afterSale::evaluate);
        route("GET", "express/trace", afterSale::trace);
        HomeHandlers home = new HomeHandlers(store, shop, qa);
        route("GET", "page/drawer", home::drawer);
        route("GET", "keywords", home::keywords);
        route("GET", "goods/recommended", home::recommendedGoods);
        route("GET", "sellers/recommended", home::recommendedSellers);
        route("GET", "search", home::search);
        route("GET", "cases/{categoryId}", home::caseDetail);
        route("GET", "cases/{caseId}/comments", home::comments);
        route("POST", "cases/{caseId}/comments", home::addComment);
        AppointmentHandlers appointment = new AppointmentHandlers(store, shop, order);
        route("GET", "sellers/select-options", appointment::options);
        route("GET", "sellers/select", appointment::select);
        route("GET", "rota-appointments", appointment::shifts);
        route("PUT", "order-appointment/{appointId}", appointment::modify);
        SocialHandlers social = new SocialHandlers(store);
        route("GET", "v1/users", social::imUsers);
        route("POST", "home/IM/groupUserRank", social::groupRank);
        route("POST", "home/user_account/lastLogin", social::lastLogin);
        route("POST", "home/user_account/search", social::searchUser);
        route("POST", "home/user_account/pk", social::pk);
        route("POST", "Home/UserCenter/myActivity", social::myActivities);
        route("POST", "Home/UserCenter/submitFeedback", social::submitFeedback);
        route("POST", "Home/UserCenter/getOfflineOrderinfo", social::offlineOrder);
        route("POST", "Home/UserCenter/checkOrder", social::checkOrder);
        route("POST", "Home/User/user_general_info", social::generalCheck);
        route("POST", "Home/UserCenter/checkCensus", social::checkCensus);
        BlossomHandlers blossom = new BlossomHandlers(store);
        ShowHandlers show = new ShowHandlers(store, blossom);
        route("POST", "_admin/brushing", blossom::adminBrushing);
        route("POST", "home/toothbrush/bind", blossom::bind);
        route("POST", "home/toothbrush/unbind", blossom::unbind);
        route("POST", "home/toothbrush/replace", blossom::replaceHead);
        route("POST", "home/toothbrushConfig/update", blossom::setMode);
        route("POST", "home/toothBrushingBoot/start", blossom::brushStatus);
        route("POST", "home/toothBrushing/points", blossom::personal);
        route("POST", "home/toothBrushing/lastPoints", blossom::lastScore);
        route("POST", "home/toothBrushing/byid", blossom::scoreById);
        route("POST", "home/toothBrushing/rankList", blossom::rankList);
        route("POST", "home/toothBrushingResult/index", blossom::reports);
        route("POST", "home/calendar/query", blossom::calendar);
        route("POST", "home/show/index", show::index);
        route("POST", "home/show/one", show::latest);
        route("POST", "home/show/brush_now", show::now);
        route("POST", "home/show/brush_today", show::today);
        route("POST", "home/show/show", show::one);
        route("POST", "home/show/store", show::add);
        route("POST", "home/show/delete", show::delete);
        route("POST", "home/showPerson/index", show::person);
        route("POST", "home/showZan/update", show::zan);
        route("POST", "home/showFan/update", show::fan);
        route("POST", "home/showFan/fans", show::fans);
        route("POST", "home/showFan/follows", show::follows);
        route("POST", "home/showComment/index", show::comments);
        route("POST", "home/showComment/store", show::addComment);
        route("POST", "home/tooth/display", show::display);
        CareHandlers care = new CareHandlers(store, blossom);
        route("POST", "home/clock/index", care::clocks);
        route("POST", "home/clock/add", care::addClock);
        route("POST", "home/clock/update", care::updateClock);
        route("POST", "home/clock/delete", care::deleteClock);
        route("POST", "home/toothbrush/changeReply", care::changes);
        route("POST", "home/toothbrush/change", care::change);
        route("POST", "Home/ActivityBrush/getActivityList", care::campaigns);
        route("POST", "Home/ActivityBrush/getActivityInfo", care::campaignInfo);
        route("POST", "Home/ActivityBrush/getLatestWinUsers", care::winners);
        route("POST", "Home/ActivityBrush/getJoinedUsers", care::joiners);
        route("POST", "Home/ActivityBrush/joinActivity", care::join);
        route("POST", "Home/ActivityBrush/quitActivity", care::quit);
        route("POST", "Home/ActivityBrush/getDrawRecord", care::prizes);
        route("POST", "Home/ActivityBrush/receivePrize", care::prize);
        route("GET", "goods", req -> req.getInt("points", 0) == 1 ? blossom.goods(req) : shop.goods(req));
        WalletHandlers wallet = new WalletHandlers(store);
        route("GET", "balances", wallet::balances);
        route("POST", "Home/UserCenter/getLogInfo", wallet::billDetail);
        route("GET", "withdraws", wallet::withdraws);
        route("POST", "withdraws", wallet::withdrawByThree);
        route("POST", "Home/UserCenter/user_deposit_post", wallet::withdrawToCard);
        route("POST", "Home/UserCenter/getDepositInfo", wallet::withdrawDetail);
        route("GET", "bank-cards", wallet::cards);
        route("POST", "bank-cards", wallet::addCard);
        route("PUT", "bank-cards/{bankId}", wallet::updateCard);
        route("DELETE", "bank-cards/{cardId}", wallet::deleteCard);
        route("PUT", "user/zfb", wallet::bindAlipay);
        route("PUT", "user/wechat", wallet::bindWechat);
        route("PUT", "user/bind", wallet::bindWechat);
        route("GET", "coupons", wallet::coupons);
        route("POST", "coupons/present", wallet::presentCoupon);
        route("GET", "goods/liked", wallet::liked);
        route("POST", "goods/{goodId}/like", wallet::like);
        route("GET", "footprint", wallet::footprint);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        StandInServer s = new StandInServer(Store.load(dataFile));
        s.staticDir = new File(new File(dataFile).getAbsoluteFile().getParentFile(), "static");
        // The server binds to the loopback address only, so unlike the app's real backend it can
        // be reached only from this machine.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(null);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A named collection of the in-memory data, for tests to arrange it. */
    public com.google.gson.JsonArray data(String name) {
        return store.list(name);
    }

    /** The SMS code last sent to this mobile and not yet used, or null (for tests). */
    public String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        StandInServer s = start(port, dataFile);
        System.out.println("[stand-in] serving http://127.0.0.1:" + s.port() + "/ (data " + dataFile + ")");
    }

    // ---- envelopes ----

    /** BaseResp<T>: {"status":1,"msg":"success","result":result}. */
    static JsonObject ok(JsonElement result) {
        JsonObject o = status(1, "success");
        o.add("result", result);
        return o;
    }

    /** BaseData: {"status":1,"msg":msg}. */
    static JsonObject ok(String msg) {
        return status(1, msg);
    }

    static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            String path = trimSlashes(ex.getRequestURI().getPath());
            File file = new File(staticDir, new File(path).getName());
            if (path.startsWith("static/") && file.isFile()) {
                serveFile(ex, file.getName(), Files.readAllBytes(file.toPath()));
                return;
            }
            if (upload.files.containsKey(path)) {
                serveFile(ex, path, upload.files.get(path));
                return;
            }
            Map<String, String> pathParams = new HashMap<String, String>();
            Route r = find(ex.getRequestMethod(), path, pathParams);
            if (r == null) {
                code = 404;
                answer = status(0, "not found");
            } else {
                answer = r.handler.handle(Req.parse(ex, pathParams, store));
            }
        } catch (ApiError e) {
            answer = status(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = status(0, "服务器错误: " + e);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void serveFile(HttpExchange ex, String name, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(name)));
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Route find(String method, String path, Map<String, String> pathParams) {
        for (Route r : routes) {
            pathParams.clear();
            if (r.matches(method, path, pathParams)) return r;
        }
        return null;
    }

    static String trimSlashes(String p) {
        int a = 0, b = p.length();
        while (a < b && p.charAt(a) == '/') a++;
        while (b > a && p.charAt(b - 1) == '/') b--;
        return p.substring(a, b);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = trimSlashes(path).split("/");
            this.handler = handler;
        }

        boolean matches(String m, String path, Map<String, String> pathParams) {
            String[] got = path.split("/");
            if (!method.equalsIgnoreCase(m) || got.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    pathParams.put(parts[i].substring(1, parts[i].length() - 1), got[i]);
                } else if (!parts[i].equals(got[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
