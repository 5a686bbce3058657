#!/usr/bin/env python3
"""Compute a flat, Gradle-like (highest version wins) dependency closure for
AndroidX/AAR coordinates from their POMs, fetched from Maven Central with mvn.
Prints <dependency> blocks (type aar/jar, all transitive deps excluded) to paste
into pom.xml.  Usage: aar-lock.py lock.txt  (lines: g:a:v [force])."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.environ.get("M2", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords: return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in coords)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
                f'<artifactId>x</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    cmd = ["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"]
    if "M2" in os.environ: cmd.insert(1, "-Dmaven.repo.local=" + REPO)
    subprocess.run(cmd, check=False, stdout=subprocess.DEVNULL)

def clean(v):
    m = re.fullmatch(r"[\[(]\s*([^,\])]+)\s*(,\s*([^\])]*))?[\])]", v.strip())
    return m.group(1) if m else v.strip()

def vkey(v):
    m = re.match(r"([0-9.]*)(.*)", v)
    nums = [int(x) for x in m.group(1).strip(".").split(".") if x.isdigit()]
    nums += [0] * (4 - len(nums))
    return (nums, 0 if m.group(2) else 1, m.group(2))  # 1.1.0-rc01 < 1.1.0

def parse(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    props = {p.tag[len(NS):]: (p.text or "").strip() for p in (root.find(NS + "properties") or [])}
    props.update({"project.version": v, "pom.version": v, "project.groupId": g})
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    packaging = t(root, "packaging") or "jar"
    deps, cons = [], []
    for sect, out in ((root.find(NS + "dependencies"), deps),
                      (root.find(f"{NS}dependencyManagement/{NS}dependencies"), cons)):
        for d in (sect if sect is not None else []):
            if t(d, "scope") in ("test", "provided", "system", "import") or t(d, "optional") == "true": continue
            if t(d, "type") == "pom" and out is cons: continue
            out.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), clean(sub(t(d, "version")))))
    return packaging, deps, cons

def main():
    roots, force = [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].split()
        if not line: continue
        g, a, v = line[0].split(":")
        if len(line) > 1 and line[1] == "force": force[(g, a)] = v
        else: roots.append((g, a, v))
    sel = {}
    for g, a, v in roots: sel[(g, a)] = max(sel.get((g, a), v), v, key=vkey)
    while True:
        for k, v in force.items(): sel[k] = v
        fetch([(g, a, v) for (g, a), v in sel.items()])
        changed, seen, cons = False, set(), {}
        todo = [(g, a) for g, a, _ in roots]
        info = {}
        while todo:
            k = todo.pop()
            if k in seen: continue
            seen.add(k)
            if not os.path.exists(pom_path(*k, sel[k])):
                fetch([(*k, sel[k])])
            if not os.path.exists(pom_path(*k, sel[k])):
                sys.exit(f"missing pom {k} {sel[k]}")
            packaging, deps, cs = parse(*k, sel[k])
            info[k] = packaging
            for g, a, v in cs: cons[(g, a)] = max(cons.get((g, a), v), v, key=vkey)
            for g, a, v in deps:
                if not v: continue
                kk = (g, a)
                if kk not in force and (kk not in sel or vkey(v) > vkey(sel[kk])):
                    sel[kk] = v; changed = True
                todo.append(kk)
        for kk, v in cons.items():  # group-alignment constraints apply only to modules in the graph
            if kk in seen and kk not in force and vkey(v) > vkey(sel[kk]):
                sel[kk] = v; changed = True
        if not changed: break
    for k in sorted(seen):
        if info[k] == "pom": continue  # KMP root pom: its -jvm/-android variant is a dependency
        typ = "" if info[k] in ("jar", "bundle") else f"<type>{info[k]}</type>"
        print(f"    <dependency><groupId>{k[0]}</groupId><artifactId>{k[1]}</artifactId><version>{sel[k]}</version>{typ}"
              "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

main()
