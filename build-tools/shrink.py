#!/usr/bin/env python3
"""Recomputes app/excluded.txt (--fast: also leaves out at once every file
that names a class of a failing file, a few more than needed where a name is only alike): starting from all sources (or, with --keep, from the current list), builds, adds
every file that fails to compile to the list under a comment giving its first error, and repeats until the rest
compiles. Run from the project root; builds into /tmp/b-shrink."""
import os, re, subprocess, sys

LIST = 'app/excluded.txt'
DIR = os.environ.get('SHRINK_DIR', '/tmp/b-shrink')
os.makedirs(DIR, exist_ok=True)

def read_list():
    out, reason = {}, ''
    if os.path.exists(LIST):
        for line in open(LIST):
            line = line.rstrip('\n')
            if line.startswith('#'):
                reason = line[1:].strip()
            elif line.strip():
                out[line.strip()] = reason
    return out

def write_list(entries):
    with open(LIST, 'w') as f:
        f.write('# Sources kept out of the build because they do not compile yet; each entry follows a line with its\n'
                '# first compiler error. build-tools/shrink.py recomputes this list.\n')
        for path in sorted(entries):
            f.write('# ' + entries[path][:200] + '\n' + path + '\n')

def strip(text):
    text = re.sub(r'/\*.*?\*/', ' ', text, flags=re.S)
    text = re.sub(r'//[^\n]*', ' ', text)
    return re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)

def index():
    """package, declared top-level names and stripped text of every source."""
    out = {}
    for top in ('src/main/java', 'stubs'):
        for root, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                path = os.path.join(root, f)
                text = strip(open(path, errors='ignore').read())
                m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                names = {f.rsplit('.', 1)[0]}
                if f.endswith('.kt'):
                    names |= set(re.findall(r'^(?:[a-z]+\s+)*(?:class|interface|object)\s+(\w+)', text, re.M))
                    names.add(f[:-3] + 'Kt')
                out[path] = (m.group(1) if m else '', names, text)
    return out

def closure(entries, idx):
    """Files that name a class of an excluded file cannot compile either: exclude them at once."""
    added = {}
    todo = list(entries)
    while todo:
        gone = todo; todo = []
        for path in gone:
            if path not in idx:
                continue
            pkg, names, _ = idx[path]
            for other, (opkg, _, text) in idx.items():
                if other in entries or other in added:
                    continue
                for n in names:
                    if re.search(r'\b' + re.escape(pkg + '.' + n) + r'\b', text) or (
                            opkg == pkg and re.search(r'\b' + n + r'\b', text)):
                        added[other] = 'uses ' + pkg + '.' + n + ', which is left out'
                        todo.append(other)
                        break
    return added

entries = read_list() if '--keep' in sys.argv else {}
idx = index() if '--fast' in sys.argv else None
err = re.compile(r'(?:e: file://)?(\S*/target/src/)?((?:src/main/java|stubs)/\S+?\.(?:java|kt))(?::\[?\d+[,:]\d+\]?)?:? (.*)')
for round in range(40):
    write_list(entries)
    r = subprocess.run(['mvn', '-o', '-B', '-pl', 'app', 'compile', '-Dapp.build.dir=' + DIR + '/target'],
                       capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(DIR + '/log.txt', 'w').write(log)
    new = {}
    for line in log.splitlines():
        if not line.startswith('[ERROR]'):
            continue
        m = err.search(line)
        if m and m.group(2) not in entries and m.group(2) not in new:
            msg = m.group(3).strip()
            if msg.startswith('error: '): msg = msg[7:]
            new[m.group(2)] = msg
    print(f'round {round}: rc={r.returncode}, {len(new)} new failing files, {len(entries)} excluded', flush=True)
    if r.returncode == 0:
        break
    if not new:
        print('build fails with no file to exclude; see', DIR + '/log.txt'); sys.exit(1)
    entries.update(new)
    if idx is not None:
        more = closure(new, idx)
        entries.update(more)
        print(f'  + {len(more)} files that use them', flush=True)
else:
    sys.exit(1)
