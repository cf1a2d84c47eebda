# Stand-in for the CMS server that CTMediaCloudRequest calls: serves its API from a JSON data file, keeping state in memory.
# Usage: python3 stubs/cms_server.py DATA.json [port]   (binds 127.0.0.1, default port 8899)
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

data = json.load(open(sys.argv[1], encoding="utf-8"))
sessions = set()
thumbs = {}
lock = threading.Lock()


class Refused(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


def member(memberid):
    for m in data["members"]:
        if m["memberid"] == memberid:
            return m
    raise Refused(404, "会员不存在")


def public(m):
    return {k: v for k, v in m.items() if k != "password"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.handle_call()

    def do_POST(self):
        self.handle_call()

    def reply(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_call(self):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if self.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded"):
            q.update({k: v[0] for k, v in parse_qs(body.decode("utf-8")).items()})
        base = "http://%s/" % self.headers.get("Host", "127.0.0.1:%d" % self.server.server_port)
        try:
            with lock:
                answer = self.route(self.command, path, q, body, base)
            if isinstance(answer, bytes):
                return self.reply(200, answer, "image/png")
            if isinstance(answer, str):
                return self.reply(200, answer.replace("$BASE/", base).encode("utf-8"), "text/html; charset=utf-8")
            code, envelope = 200, {"state": True, "message": "ok", "data": answer}
        except Refused as e:
            code, envelope = e.code, {"state": False, "message": str(e), "data": None}
        text = json.dumps(envelope, ensure_ascii=False).replace("$BASE/", base)
        self.reply(code, text.encode("utf-8"), "application/json; charset=utf-8")

    def route(self, method, path, q, body, base):
        call = (method, path)
        if call == ("POST", "member/login"):
            for m in data["members"]:
                if m["account"] == q.get("account") and m["password"] == q.get("password"):
                    sessions.add(m["memberid"])
                    return public(m)
            raise Refused(401, "账号或密码错误")
        if call == ("POST", "member/logout"):
            if q.get("memberid") not in sessions:
                raise Refused(401, "该会员未登录")
            sessions.discard(q["memberid"])
            return {"memberid": q["memberid"]}
        if call == ("GET", "member/center"):
            return data["center"]
        if call == ("GET", "member/integral"):
            return {"credits": member(q.get("memberid")).get("credits")}
        if call == ("GET", "member/profile"):
            return public(member(q.get("memberid")))
        if call == ("POST", "member/thumb"):
            m = member(q.get("memberid"))
            name = "%s-%d.png" % (m["memberid"], len(thumbs) + 1)
            thumbs[name] = body
            m["thumb"] = "$BASE/thumbs/" + name
            return {"thumb": m["thumb"]}
        if method == "GET" and path.startswith("thumbs/") and path[7:] in thumbs:
            return thumbs[path[7:]]
        if call == ("GET", "weibo/list"):
            page, size = int(q.get("page", 1)), int(q.get("pagesize", 20))
            accounts = data["weibo"]["accounts"][(page - 1) * size:page * size]
            return {"list": {"data": accounts, "recommend": data["weibo"]["recommend"] if page == 1 else []}}
        if method == "GET" and path in ("live/list", "demand/list"):
            lists = data[path.split("/")[0]]
            if q.get("type") in lists:
                return {"list": lists[q["type"]]}
        if call == ("GET", "collect/list"):
            return {"list": data["collect"].get(q.get("memberid"), {}).get(q.get("type"), [])}
        if method == "GET" and path.startswith("trs/") and path[4:] in data["trs"]:
            return data["trs"][path[4:]]
        raise Refused(404, "没有这个接口: " + path)


if __name__ == "__main__":
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 8899
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
