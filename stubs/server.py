#!/usr/bin/env python3
"""Stand-in for the app's web service backend (the services on the .example hosts), replaced for
local runs and tests. Python 3 standard library, and the openssl command for https.

    python3 stubs/server.py [port]     (port 0 or none: a free port)

Binds 127.0.0.1, prints "PORT <n>" as its first line and "CA <file>" as its second, then serves.
Requests come by proxy (absolute URL in the request line), directly, or for https through a proxy
tunnel (CONNECT), where the server speaks TLS with a certificate for the host, signed by a CA made
for this run with the openssl command (the CA's PEM file is the one printed). The last path segment
names the endpoint, form fields come from the urlencoded body (and the query). Replies are JSON
with "result" "1", or "0" and "msg". Data starts from seed.json beside this file; what is posted is
kept in memory until exit.
"""
import datetime
import json
import os
import ssl
import subprocess
import sys
import tempfile
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8") as fh:
    DATA = json.load(fh)
USERS = {u["user_id"]: u["name"] for u in DATA["users"]}
for _course in DATA["courses"]:
    for _chapter in _course["chapters"]:
        _chapter["course_id"] = _course["course_id"]
for _q in DATA["forum"]:
    for _a in _q["answers"]:
        _a["qid"] = _q["qid"]
LOCK = threading.Lock()
LEVEL_FIELDS = ("level_id", "level_name", "level_description", "no_of_question", "time_in_minute",
                "terms_and_condition", "passing_marks", "scheduling_date", "is_active")
OPTION_FIELDS = ("question", "op1", "op2", "op3", "op4", "answer")


class Fail(Exception):
    """A request the server refuses; its text becomes "msg"."""


def now():
    return datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def need(f, key):
    value = f.get(key, "").strip()
    if not value:
        raise Fail("missing " + key)
    return value


def text(f, key):
    value = f.get(key, "")
    if not value.strip():
        raise Fail("empty " + key)
    return value


def find(items, key, value, what):
    for item in items:
        if item[key] == value:
            return item
    raise Fail("unknown " + what + " " + value)


def pick(item, keys):
    return {k: item[k] for k in keys}


def user(f):
    return f.get("user_id", "").strip()


def name_of(user_id):
    return USERS.get(user_id, "Guest")


def number(value, what):
    try:
        return float(value)
    except ValueError:
        raise Fail("not a number: " + what)


def percent(value):
    return str(int(value)) if value == int(value) else str(value)


def next_id(items, key):
    return str(max([int(i[key]) for i in items if i[key].isdigit()] + [0]) + 1)


def author_check(item, f):
    uid = user(f)
    if uid not in USERS or item["user_id"] != uid:
        raise Fail("only the author may edit this")


# ---- lookups -------------------------------------------------------------------------------

def course(f):
    return find(DATA["courses"], "course_id", need(f, "course_id"), "course")


def chapter(f):
    chapters = [ch for c in DATA["courses"] for ch in c["chapters"]]
    found = find(chapters, "chapter_id", need(f, "chapter_id"), "chapter")
    if f.get("course_id", "").strip() not in ("", found["course_id"]):
        raise Fail("chapter " + found["chapter_id"] + " is not in course " + f["course_id"])
    return found


def certification(f):
    return find(DATA["certifications"], "certification_id", need(f, "certification_id"), "certification")


def question(f):
    return find(DATA["forum"], "qid", need(f, "qid"), "question")


def all_answers():
    return [a for q in DATA["forum"] for a in q["answers"]]


def answer(f):
    return find(all_answers(), "answer_id", need(f, "answer_id"), "answer")


def best_percentage(user_id, cert_id, level_id):
    scores = [number(r["total_percantage"], "percentage") for r in DATA["results"]
              if (r["user_id"], r["certification_id"], r["level_id"]) == (user_id, cert_id, level_id)]
    return max(scores) if scores else None


# ---- endpoints -----------------------------------------------------------------------------

def get_course(f):
    return {"courses": [pick(c, ("course_id", "course_name")) for c in DATA["courses"]]}


def send_chapter(f):
    return {"chapters": [pick(ch, ("chapter_id", "chapter_name")) for ch in course(f)["chapters"]]}


def send_topic(f):
    return {"topics": chapter(f)["topics"]}


def get_interview_question(f):
    return {"questions": chapter(f)["interview"]}


def get_practical_question(f):
    return {"questions": chapter(f)["practical"]}


def get_quiz(f):
    return {"Questions": chapter(f)["quiz"]}


def send_certification(f):
    course_id = course(f)["course_id"]
    rows = []
    for cert in DATA["certifications"]:
        if cert["certification_course_id"] == course_id:
            row = pick(cert, ("certification_id", "certification_course_id", "certification_name",
                              "certification_terms_and_condition", "certification_description"))
            row["certification_no_of_levels"] = str(len(cert["levels"]))
            rows.append(row)
    return {"certifications": rows}


def get_level(f):
    cert = certification(f)
    rows = []
    for level in cert["levels"]:
        row = pick(level, LEVEL_FIELDS)
        row["certification_id"] = cert["certification_id"]
        best = best_percentage(user(f), cert["certification_id"], level["level_id"])
        passed = best is not None and best >= number(level["passing_marks"], "passing_marks")
        row["is_locked"] = "Unlocked" if passed else "Locked"
        row["result"] = percent(best) + "%" if passed else ""
        rows.append(row)
    return {"levels": rows}


def get_certification_question(f):
    course_id, level_key = need(f, "course_id"), need(f, "level")
    try:
        count = int(need(f, "noOfQuestion"))
    except ValueError:
        raise Fail("not a number: noOfQuestion")
    for cert in DATA["certifications"]:
        for level in cert["levels"]:
            if cert["certification_course_id"] == course_id and level_key in (level["level_name"], level["level_id"]):
                return {"Question": [pick(q, OPTION_FIELDS) for q in level["questions"][:max(count, 0)]]}
    raise Fail("unknown level " + level_key + " for course " + course_id)


def save_certification_result(f):
    cert = certification(f)
    level = find(cert["levels"], "level_id", need(f, "level_id"), "level")
    value = number(need(f, "total_percantage"), "total_percantage")
    DATA["results"].append({"user_id": user(f), "certification_id": cert["certification_id"],
                            "level_id": level["level_id"], "marks_obtained": f.get("marks_obtained", ""),
                            "max_marks": f.get("max_marks", ""), "test_date": f.get("test_date") or now(),
                            "total_percantage": percent(value)})
    return {"percentage": percent(value)}


def forum_row(q, extra):
    row = pick(q, ("qid", "question", "published_datetime"))
    row["reply_count"] = str(len(q["answers"]))
    row.update(extra)
    return row


def get_course_questions(f):
    course_id = course(f)["course_id"]
    return {"questions": [forum_row(q, {"name": name_of(q["user_id"])})
                          for q in DATA["forum"] if q["course_id"] == course_id]}


def get_user_questions(f):
    c = course(f)
    return {"questions": [forum_row(q, {"course_name": c["course_name"]}) for q in DATA["forum"]
                          if q["course_id"] == c["course_id"] and q["user_id"] == user(f)]}


def get_question_replies(f):
    rows = []
    for a in question(f)["answers"]:
        votes = list(a["votes"].values())
        rows.append({"answer_id": a["answer_id"], "answer": a["answer"], "added_date": a["added_date"],
                     "name": name_of(a["user_id"]), "upvote": str(votes.count("UP")),
                     "downvote": str(votes.count("DOWN")), "reply_count": str(len(a["replies"])),
                     "vote": a["votes"].get(user(f), "")})
    return {"answers": rows}


def do_add_answer(f):
    q = question(f)
    new = {"answer_id": next_id(all_answers(), "answer_id"), "qid": q["qid"], "user_id": user(f),
           "answer": text(f, "answer"), "added_date": now(), "votes": {}, "replies": []}
    q["answers"].append(new)
    return {"answer_id": new["answer_id"]}


def do_edit_answer(f):
    a = find(question(f)["answers"], "answer_id", need(f, "id"), "answer")
    author_check(a, f)
    a["answer"] = text(f, "answer")
    return {}


def do_vote(f):
    a = answer(f)
    kind = f.get("type", "")
    if kind not in ("UP", "DOWN"):
        raise Fail("type must be UP or DOWN")
    a["votes"][user(f)] = kind
    return {}


def get_replies(f):
    a = answer(f)
    return {"replies": [{"id": a["answer_id"], "rid": r["rid"], "reply": r["reply"],
                         "name": name_of(r["user_id"]), "added_date": r["added_date"]} for r in a["replies"]]}


def do_add_reply_to_answer(f):
    a = answer(f)
    new = {"rid": next_id([r for x in all_answers() for r in x["replies"]], "rid"), "user_id": user(f),
           "reply": text(f, "reply"), "added_date": now()}
    a["replies"].append(new)
    return {"rid": new["rid"]}


def do_edit_reply(f):
    r = find(answer(f)["replies"], "rid", need(f, "reply_id"), "reply")
    author_check(r, f)
    r["reply"] = text(f, "reply")
    return {}


ENDPOINTS = {
    "getCourse": get_course, "sendChapter": send_chapter, "sendTopic": send_topic,
    "getInterviewQuestion": get_interview_question, "getPracticalQuestion": get_practical_question,
    "getQuiz": get_quiz, "sendCertification": send_certification, "getLevel": get_level,
    "getCertificationQuestion": get_certification_question,
    "saveCertificationResult": save_certification_result,
    "getCourseQuestions": get_course_questions, "getUserQuestions": get_user_questions,
    "getQuestionReplies": get_question_replies, "doAddAnswer": do_add_answer,
    "doEditAnswer": do_edit_answer, "doVote": do_vote, "getReplies": get_replies,
    "doAddReplyToAnswer": do_add_reply_to_answer, "doEditReply": do_edit_reply,
}


def answer_request(path, body):
    url = urlsplit(path)
    fields = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
    fields.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
    name = url.path.rstrip("/").rsplit("/", 1)[-1]
    try:
        if name not in ENDPOINTS:
            raise Fail("unknown endpoint " + name)
        with LOCK:
            reply = ENDPOINTS[name](fields)
        reply["result"] = "1"
    except Fail as e:
        reply = {"result": "0", "msg": str(e)}
    return reply


TLS_DIR = tempfile.mkdtemp(prefix="stub-tls-")
CA = os.path.join(TLS_DIR, "ca")
HOSTS = {}


def make_certificate(name, *args):
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2",
                    "-keyout", name + ".key", "-out", name + ".pem", *args], check=True, capture_output=True)
    return name + ".pem", name + ".key"


def tls_context(host):
    """A server context with a certificate for the host, made on its first tunnel and kept."""
    with LOCK:
        if host not in HOSTS:
            HOSTS[host] = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
            HOSTS[host].load_cert_chain(*make_certificate(
                os.path.join(TLS_DIR, str(len(HOSTS))), "-subj", "/CN=" + host, "-addext",
                "subjectAltName=DNS:" + host, "-CA", CA + ".pem", "-CAkey", CA + ".key"))
        return HOSTS[host]


class Handler(BaseHTTPRequestHandler):
    def do_CONNECT(self):
        context = tls_context(self.path.rsplit(":", 1)[0])
        self.send_response(200)
        self.end_headers()
        self.connection = self.request = context.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile("rb")
        self.wfile = self.connection.makefile("wb")
        self.close_connection = False

    def do_GET(self):
        self.send_json(answer_request(self.path, ""))

    def do_POST(self):
        size = int(self.headers.get("Content-Length") or 0)
        self.send_json(answer_request(self.path, self.rfile.read(size).decode("utf-8")))

    def send_json(self, reply):
        data = json.dumps(reply).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass  # quiet: a caller that never reads our output must not block us


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    make_certificate(CA, "-subj", "/CN=stubs server.py CA")
    print("PORT %d" % server.server_address[1], flush=True)
    print("CA %s.pem" % CA, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
